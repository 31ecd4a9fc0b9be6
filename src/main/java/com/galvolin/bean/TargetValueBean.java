/*
 * Carries three String values, pm, so and fineDay, with mutable accessors and no checks.
 */
package com.galvolin.bean;

public class TargetValueBean {

	private String pm;
	private String so;
	private String fineDay;

	public TargetValueBean() {
	}

	/**
	 * All three parameters are Strings, so the compiler cannot catch a swap; pass them in the
	 * order pm, so, fineDay. The no-arg constructor leaves all three null.
	 */
	public TargetValueBean(String pm, String so, String fineDay) {
		this.pm = pm;
		this.so = so;
		this.fineDay = fineDay;
	}

	public String getPm() {
		return pm;
	}

	public void setPm(String pm) {
		this.pm = pm;
	}

	public String getSo() {
		return so;
	}

	public void setSo(String so) {
		this.so = so;
	}

	public String getFineDay() {
		return fineDay;
	}

	public void setFineDay(String fineDay) {
		this.fineDay = fineDay;
	}

}
