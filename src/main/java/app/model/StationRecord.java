/*
 * Holds one numbered record with a name, code, type, region, zone and integer X/Y position, and
 * formats it as a pipe-separated row.
 */
package app.model;

public final class StationRecord {
    /**
     * serial and both coordinates are 0 until set, the same as explicit zeros.
     */
    private int serial;       // 序号
    private String name;      // 名称
    private String code;      // 代码
    private String type;      // 类型
    private String region;    // 地区
    private String zone;      // 区域
    private int posX;         // X 坐标
    private int posY;         // Y 坐标

    // Getter 和 Setter
    public final int getSerial() {
        return serial;
    }

    public final void setSerial(int serial) {
        this.serial = serial;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getCode() {
        return code;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final String getType() {
        return type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final String getRegion() {
        return region;
    }

    public final void setRegion(String region) {
        this.region = region;
    }

    public final String getZone() {
        return zone;
    }

    public final void setZone(String zone) {
        this.zone = zone;
    }

    public final void setPosX(int posX) {
        this.posX = posX;
    }

    public final int getPosY() {
        return posY;
    }

    public final void setPosY(int posY) {
        this.posY = posY;
    }

    // region 不参与输出
    @Override
    public final String toString() {
        // Columns run serial, X, Y, name, code, type, zone: serial 7 at (10, 20) with name "A",
        // code "B", type "C" and zone "D" gives "7 | 10 | 20 | A | B | C | D", and a null string
        // shows as "null".
        return serial + " | " + posX + " | " + posY + " | " + name + " | " + code + " | " + type + " | " + zone;
    }
}
