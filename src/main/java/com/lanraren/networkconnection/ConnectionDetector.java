package com.lanraren.networkconnection;

/**
 * Declared as a field by StartActivity and MajorsActivity, which never create or call it.
 */
public class ConnectionDetector {
}
