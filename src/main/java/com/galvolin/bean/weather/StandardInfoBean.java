package com.galvolin.bean.weather;

public class StandardInfoBean {
}
