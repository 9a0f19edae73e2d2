/*
 * Plain holder for two string lists named host and chip, set and read through accessors, whose
 * toString relies on each List's own toString.
 */
package com.gardazo.xpos.entity;

import java.util.List;

public class SessionBean {
    private List<String> host;
    private List<String> chip;
    public List<String> getHost(){return this.host;}
    public List<String> getChip(){return this.chip;}

    @Override
    public String toString() {
        return "Sessionbean{" +
                "host=" + host +
                ", chip=" + chip +
                '}';
    }
    public void setHost(List<String> host){this.host=host;}
    public void setChip(List<String> chip){this.chip=chip;}
}
