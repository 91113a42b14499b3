/*
 * An empty class with no members of its own; it only provides a type.
 */
package com.allenliu.versionchecklib;

public class EKillApp {
}
