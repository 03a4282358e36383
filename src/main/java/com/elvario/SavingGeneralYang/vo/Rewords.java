/*
 * Holds four values (resId, rand, rewordsId and rname) that the constructor sets and that the
 * getters and setters read or replace one by one, with no checks on any of them.
 */
package com.elvario.SavingGeneralYang.vo;

public class Rewords {
	
	private int resId;
	private int rand;
	private String rewordsId;
	private int rname;

	/**
	 * Every field must be supplied up front because there is no no-argument constructor; rewordsId
	 * is the only non-int value and may be passed as null.
	 */
	public Rewords(int resId, int rand, String rewordsId, int rname) {
		super();
		this.resId = resId;
		this.rand = rand;
		this.rewordsId = rewordsId;
		this.rname = rname;
	}	
	public int getRname() {
		return rname;
	}

	public void setRname(int rname) {
		this.rname = rname;
	}

	public String getRewordsId() {
		return rewordsId;
	}

	public void setRewordsId(String rewordsId) {
		this.rewordsId = rewordsId;
	}



	public int getResId() {
		return resId;
	}

	public void setResId(int resId) {
		this.resId = resId;
	}

	public int getRand() {
		return rand;
	}

	public void setRand(int rand) {
		this.rand = rand;
	}

}
