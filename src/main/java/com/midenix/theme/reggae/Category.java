package com.midenix.theme.reggae;

import java.io.Serializable;
import java.util.List;

/**
 * A category of recommended themes; a list of them travels in the CATEGORES extra.
 */
public class Category implements Serializable {
	private final int id;
	private final String name;
	private final List<Recommend> recommends;

	public Category(int id, String name, List<Recommend> recommends) {
		this.id = id;
		this.name = name;
		// The list is kept as given, so serializing the category fails unless the list's own class
		// is serializable.
		this.recommends = recommends;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public List<Recommend> getRecommends() {
		return recommends;
	}
}
