/*
 * Data holder for one logo puzzle entry. Adapter_logo reads its image name, solved flag, star
 * count and unlock flag to draw a grid cell. The remaining fields hold place facts, hints and
 * point values, each behind a plain getter and setter with no checks.
 */
package com.zenrivik.knowtheworld.famousplaces.puzzle.Model;

public class Model_logo {

	int logo_id;
	int level_id;
	String country_name;
	String capital;
	/**
	 * Population and area are strings, so their text stays exactly as stored and is never parsed
	 * as a number.
	 */
	String population;
	String total_area;
	String slogan;
	/**
	 * Adapter_logo looks this up as a drawable name; a name with no matching drawable yields
	 * resource id 0.
	 */
	String logo_image;
	String logo_name;
	String first_hint;
	String second_hint;
	int point;
	int point_received;
	/**
	 * Adapter_logo treats 1 as solved, which shows a star badge, and 0 as unsolved, which allows
	 * the highlight. Any other value gets neither.
	 */
	int is_solved;
	int first_hint_point;
	int secon_hint_point;
	int fb_life_line_point;
	/**
	 * Adapter_logo compares this with 1; only then are unsolved entries highlighted and animated.
	 */
	int unlock_level;
	/**
	 * Read only for solved entries. Values 1 through 5 map to the drawables starone through
	 * starfive; any other value sets no badge.
	 */
	int logostar;
	String similarcharacter;

	public String getSimilarcharacter() {
		return similarcharacter;
	}

	public void setSimilarcharacter(String similarcharacter) {
		this.similarcharacter = similarcharacter;
	}

	public int getLogostar() {
		return logostar;
	}

	public void setLogostar(int logostar) {
		this.logostar = logostar;
	}

	public int getLogo_id() {
		return logo_id;
	}

	public void setLogo_id(int logo_id) {
		this.logo_id = logo_id;
	}

	public int getLevel_id() {
		return level_id;
	}

	public void setLevel_id(int level_id) {
		this.level_id = level_id;
	}

	public int getPoint() {
		return point;
	}

	public void setPoint(int point) {
		this.point = point;
	}

	public int getIs_solved() {
		return is_solved;
	}

	public void setIs_solved(int is_solved) {
		this.is_solved = is_solved;
	}

	public int getPoint_received() {
		return point_received;
	}

	public void setPoint_received(int point_received) {
		this.point_received = point_received;
	}

	public int getFirst_hint_point() {
		return first_hint_point;
	}

	public void setFirst_hint_point(int first_hint_point) {
		this.first_hint_point = first_hint_point;
	}

	public int getSecon_hint_point() {
		return secon_hint_point;
	}

	public void setSecon_hint_point(int secon_hint_point) {
		this.secon_hint_point = secon_hint_point;
	}

	public int getUnlock_level() {
		return unlock_level;
	}

	public void setUnlock_level(int unlock_level) {
		this.unlock_level = unlock_level;
	}

	public int getFb_life_line_point() {
		return fb_life_line_point;
	}

	public void setFb_life_line_point(int fb_life_line_point) {
		this.fb_life_line_point = fb_life_line_point;
	}

	public String getLogo_name() {
		return logo_name;
	}

	public void setLogo_name(String logo_name) {
		this.logo_name = logo_name;
	}

	public String getFirst_hint() {
		return first_hint;
	}

	public void setFirst_hint(String first_hint) {
		this.first_hint = first_hint;
	}

	public String getSecond_hint() {
		return second_hint;
	}

	public void setSecond_hint(String second_hint) {
		this.second_hint = second_hint;
	}

	public String getCountry_name() {
		return country_name;
	}

	public void setCountry_name(String country_name) {
		this.country_name = country_name;
	}

	public String getCapital() {
		return capital;
	}

	public void setCapital(String capital) {
		this.capital = capital;
	}

	public String getPopulation() {
		return population;
	}

	public void setPopulation(String population) {
		this.population = population;
	}

	public String getTotal_area() {
		return total_area;
	}

	public void setTotal_area(String total_area) {
		this.total_area = total_area;
	}

	public String getSlogan() {
		return slogan;
	}

	public void setSlogan(String slogan) {
		this.slogan = slogan;
	}

	public String getLogo_image() {
		return logo_image;
	}

	public void setLogo_image(String logo_image) {
		this.logo_image = logo_image;
	}

}
