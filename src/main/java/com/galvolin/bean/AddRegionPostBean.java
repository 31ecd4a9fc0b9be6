package com.galvolin.bean;

public class AddRegionPostBean {
}
