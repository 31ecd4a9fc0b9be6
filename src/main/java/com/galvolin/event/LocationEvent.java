package com.galvolin.event;

import com.galvolin.bean.MyRegionBean;

/**
 * The located city's figures arrived, for the drawer's header.
 */
public class LocationEvent {

    private final MyRegionBean bean;

    public LocationEvent(MyRegionBean bean) {
        this.bean = bean;
    }

    public MyRegionBean getBean() {
        return bean;
    }
}
