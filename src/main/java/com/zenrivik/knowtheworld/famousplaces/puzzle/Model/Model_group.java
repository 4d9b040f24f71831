/*
 * Data holder for one level group as drawn by AdatperGroup, with an unchecked getter and setter
 * for each of its six fields.
 */
package com.zenrivik.knowtheworld.famousplaces.puzzle.Model;

public class Model_group {

	int level_group_id;
	String level_group_name;
	/**
	 * Looked up as a drawable resource name at runtime, so it must match the name of a drawable in
	 * the app.
	 */
	String level_group_image;
	/**
	 * AdatperGroup sets this to 1 whenever it draws the group and finds any other value.
	 */
	int islocked;
	int group_points;
	String level_group_lockimage;
	
	

	public String getLevel_group_lockimage() {
		return level_group_lockimage;
	}

	public void setLevel_group_lockimage(String level_group_lockimage) {
		this.level_group_lockimage = level_group_lockimage;
	}

	public int getGroup_points() {
		return group_points;
	}

	public void setGroup_points(int group_points) {
		this.group_points = group_points;
	}

	public int getIslocked() {
		return islocked;
	}

	public void setIslocked(int islocked) {
		this.islocked = islocked;
	}

	public int getLevel_group_id() {
		return level_group_id;
	}

	public void setLevel_group_id(int level_group_id) {
		this.level_group_id = level_group_id;
	}

	public String getLevel_group_image() {
		return level_group_image;
	}

	public void setLevel_group_image(String level_group_image) {
		this.level_group_image = level_group_image;
	}

	public String getLevel_group_name() {
		return level_group_name;
	}

	public void setLevel_group_name(String level_group_name) {
		this.level_group_name = level_group_name;
	}

}
