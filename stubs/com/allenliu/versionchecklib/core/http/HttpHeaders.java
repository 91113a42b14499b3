// Stand-in for the version checker's HttpHeaders (com.allenliu.versionchecklib): the headers sent
// with the version request.
package com.allenliu.versionchecklib.core.http;

import java.util.LinkedHashMap;

public class HttpHeaders extends LinkedHashMap<String, String> {
}
