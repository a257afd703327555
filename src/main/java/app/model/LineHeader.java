/*
 * Carries an owner code and name, a kind, a summary and a remark as plain strings set one at a
 * time; only summary and ownerName can be read back, and no setter checks or trims its input.
 */
package app.model;

public final class LineHeader {
    private String ownerCode;
    private String ownerName;
    private String kind;  // 类型
    private String summary;  // 摘要
    private String remark;

    public final String getSummary() {
        return this.summary;
    }

    public final void setOwnerName(String name) {
        this.ownerName = name;
    }

    public final void setKind(String kind) {
        this.kind = kind;
    }

    public final void setSummary(String summary) {
        this.summary = summary;
    }

    public final String getOwnerName() {
        return this.ownerName;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }

    public final void setOwnerCode(String ownerCode) {
        this.ownerCode = ownerCode;
    }
}
