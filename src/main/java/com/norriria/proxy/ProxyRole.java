/*
 * Mutable holder for the role details a game passes to roleInfoReport. Every field, level
 * included, is kept as a string, so each channel parses and checks the values itself.
 */
package com.norriria.proxy;

/**
 * 用途：游戏上报的角色信息
 */

public class ProxyRole {
    private String eventname;
    private String roleid;
    private String rolename;
    /**
     * The tests expect a level such as "x", which is not an integer, to produce no level report.
     */
    private String rolelevel;

    public String getEventname() {
        return eventname;
    }

    public void setEventname(String eventname) {
        this.eventname = eventname;
    }

    public String getRoleid() {
        return roleid;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public String getRolename() {
        return rolename;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public String getRolelevel() {
        return rolelevel;
    }

    public void setRolelevel(String rolelevel) {
        this.rolelevel = rolelevel;
    }
}
