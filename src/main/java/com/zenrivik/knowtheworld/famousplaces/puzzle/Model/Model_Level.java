/*
 * Plain data holder for one level, read by AdapterLevel to draw a row. Most fields have an
 * unchecked getter and setter. level_group_id has neither, so only code in this package can reach
 * it.
 */
package com.zenrivik.knowtheworld.famousplaces.puzzle.Model;

public class Model_Level {

	int level_id;
	int level_group_id;
	String level_name;
	String level_image;
	int level_point;
	String activeIndicator;
	/**
	 * AdapterLevel treats 0 as locked and any other value as open.
	 */
	int Islock;
	int star;
	/**
	 * Stored as a String and shown unchanged in the row's points text.
	 */
	String received_points;
	/**
	 * Passed straight to TextView.setText as text, so it must hold the display string itself, not
	 * a resource id.
	 */
	String total_remain_logo;

	public int getStar() {
		return star;
	}

	public void setStar(int star) {
		this.star = star;
	}

	public String getReceived_points() {
		return received_points;
	}

	public void setReceived_points(String received_points) {
		this.received_points = received_points;
	}

	public String getTotal_remain_logo() {
		return total_remain_logo;
	}

	public void setTotal_remain_logo(String total_remain_logo) {
		this.total_remain_logo = total_remain_logo;
	}

	public int getLevel_id() {
		return level_id;
	}

	public void setLevel_id(int level_id) {
		this.level_id = level_id;
	}

	public String getLevel_name() {
		return level_name;
	}

	public void setLevel_name(String level_name) {
		this.level_name = level_name;
	}

	public String getLevel_image() {
		return level_image;
	}

	public void setLevel_image(String level_image) {
		this.level_image = level_image;
	}

	public int getLevel_point() {
		return level_point;
	}

	public void setLevel_point(int level_point) {
		this.level_point = level_point;
	}

	public String getActiveIndicator() {
		return activeIndicator;
	}

	public void setActiveIndicator(String activeIndicator) {
		this.activeIndicator = activeIndicator;
	}

	public int getIslock() {
		return Islock;
	}

	public void setIslock(int islock) {
		Islock = islock;
	}
}
