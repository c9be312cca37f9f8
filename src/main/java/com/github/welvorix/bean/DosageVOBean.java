/*
 * Holds twelve string values in four groups, prefixed sj, yy, dx and cx, each with a Total, a Use
 * and a Surplus entry. Nothing here relates the three values of a group, so a check such as total
 * equals use plus surplus is left to callers.
 */
package com.github.welvorix.bean;

public class DosageVOBean {
    /**
     * Fields are package-private, so code in the same package can bypass the accessors. With no
     * JSON annotations, a name-based mapper expects exactly these names as keys.
     */
    String sjSurplus;
    String sjTotal;
    String yyTotal;
    String yyUse;
    String sjUse;
    String yySurplus;
    String dxTotal;
    String cxUse;
    String dxSurplus;
    String dxUse;
    String cxTotal;
    String cxSurplus;

    public String getSjSurplus() {
        return sjSurplus;
    }

    public void setSjSurplus(String sjSurplus) {
        this.sjSurplus = sjSurplus;
    }

    public String getYyTotal() {
        return yyTotal;
    }

    public void setYyTotal(String yyTotal) {
        this.yyTotal = yyTotal;
    }

    public String getYyUse() {
        return yyUse;
    }

    public void setYyUse(String yyUse) {
        this.yyUse = yyUse;
    }

    public String getSjUse() {
        return sjUse;
    }

    public void setSjUse(String sjUse) {
        this.sjUse = sjUse;
    }

    public String getYySurplus() {
        return yySurplus;
    }

    public void setYySurplus(String yySurplus) {
        this.yySurplus = yySurplus;
    }

    public String getDxTotal() {
        return dxTotal;
    }

    public void setDxTotal(String dxTotal) {
        this.dxTotal = dxTotal;
    }

    public String getCxUse() {
        return cxUse;
    }

    public void setCxUse(String cxUse) {
        this.cxUse = cxUse;
    }

    public String getDxSurplus() {
        return dxSurplus;
    }

    public void setDxSurplus(String dxSurplus) {
        this.dxSurplus = dxSurplus;
    }

    public String getDxUse() {
        return dxUse;
    }

    public void setDxUse(String dxUse) {
        this.dxUse = dxUse;
    }

    public String getCxTotal() {
        return cxTotal;
    }

    public void setCxTotal(String cxTotal) {
        this.cxTotal = cxTotal;
    }

    public String getCxSurplus() {
        return cxSurplus;
    }

    public void setCxSurplus(String cxSurplus) {
        this.cxSurplus = cxSurplus;
    }

    /**
     * The sjTotal accessors come last although the field is declared second, and this order has no
     * effect on behaviour.
     */
    public String getSjTotal() {
        return sjTotal;
    }

    public void setSjTotal(String sjTotal) {
        this.sjTotal = sjTotal;
    }
}
