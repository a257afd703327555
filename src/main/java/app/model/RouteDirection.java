package app.model;

/**
 * startCode and endCode have setters only; the names can be read back, the codes can't.
 */
public final class RouteDirection {
    private String startCode;  // 出发站代码
    private String startName;  // 出发站名称
    private String endCode;  // 到达站代码
    private String endName;  // 到达站名称
    private String viaName;  // 途经站名称

    public final String getEndName() {
        return this.endName;
    }

    public final void setStartCode(String code) {
        this.startCode = code;
    }

    public final String getViaName() {
        return this.viaName;
    }

    public final void setStartName(String name) {
        this.startName = name;
    }

    public final void setEndCode(String endCode) {
        this.endCode = endCode;
    }

    public final void setEndName(String name) {
        this.endName = name;
    }

    public final void setViaName(String name) {
        this.viaName = name;
    }
}
