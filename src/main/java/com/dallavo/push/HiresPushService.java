/*
 * Runs the push SDK's PushService under this app's own service class, adding nothing.
 */
package com.dallavo.push;

import com.igexin.sdk.PushService;

public class HiresPushService extends PushService {

}
