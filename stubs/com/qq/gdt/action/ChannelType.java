// Stand-in for the GDT conversion SDK (not the real SDK).
package com.qq.gdt.action;

public enum ChannelType {
    CHANNEL_TENCENT
}
