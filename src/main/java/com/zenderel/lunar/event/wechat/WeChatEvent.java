/*
 * Holds no state, so an instance tells its receivers nothing beyond its type.
 */
package com.zenderel.lunar.event.wechat;

public class WeChatEvent {

    public WeChatEvent() {}
}
