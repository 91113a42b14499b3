/*
 * Subclasses JPush's JCommonService unchanged, adding no members of its own.
 */
package com.quaberio.chargepoint.service;

import cn.jpush.android.service.JCommonService;

public class HPushService extends JCommonService {
}
