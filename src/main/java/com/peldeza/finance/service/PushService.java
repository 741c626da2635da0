/*
 * Subclasses the JPush common service without adding any behaviour.
 */
package com.peldeza.finance.service;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {

}
