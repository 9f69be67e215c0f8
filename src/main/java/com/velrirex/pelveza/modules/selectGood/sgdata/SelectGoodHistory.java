/*
 * Plain entity for one history entry in the greenDAO store handled by DBManaer. It holds start,
 * end, isGood, sgType, a time value and a nullable id, exposed through getters and setters.
 */
package com.velrirex.pelveza.modules.selectGood.sgdata;

public class SelectGoodHistory {

    private long start;

    private long end;

    private int isGood;

    private String sgType;

    private long time;

    /**
     * Declared as Long rather than long, so an entry can carry no id and getId can return null.
     */
    private Long id;

    /**
     * Full constructor that takes every field, with the id first.
     */
    public SelectGoodHistory(Long id, long start, long end, int isGood,
            String sgType, long time) {
        this.id = id;
        this.start = start;
        this.end = end;
        this.isGood = isGood;
        this.sgType = sgType;
        this.time = time;
    }

    public SelectGoodHistory() {
    }

    public long getEnd() {
        return end;
    }

    public Long getId() {
        return id;
    }

    public int getIsGood() {
        return isGood;
    }

    public String getSgType() {
        return sgType;
    }

    public long getStart() {
        return start;
    }

    public long getTime() {
        return time;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsGood(int isGood) {
        this.isGood = isGood;
    }

    public void setSgType(String sgType) {
        this.sgType = sgType;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Prints start, end, sgType and isGood, and leaves out id and time.
     */
    @Override
    public String toString(){
        return "start:"+start+"--end:"+end+"--sgType:"+sgType+"--isGood:"+isGood;
    }
}
