/*
 * Groups three lists of station records under the names all, province and state, each set and read
 * through plain accessors.
 */
package com.galvolin.bean;

import java.util.List;

public class StationInfoBean {
    /**
     * The setters keep the caller's list reference and the getters return that same reference, so
     * a change made to a list on either side shows on the other. A list that was never set is
     * null, not empty.
     */
    private List<StationDetailBean> all;
    private List<StationDetailBean> province;
    private List<StationDetailBean> state;

    public void setAll(List<StationDetailBean> all) {
        this.all = all;
    }

    public void setProvince(List<StationDetailBean> province) {
        this.province = province;
    }

    public void setState(List<StationDetailBean> state) {
        this.state = state;
    }

    public List<StationDetailBean> getAll() {
        return all;
    }

    public List<StationDetailBean> getProvince() {
        return province;
    }

    public List<StationDetailBean> getState() {
        return state;
    }
}
