package com.midenix.theme.reggae;

import java.io.Serializable;

/**
 * One recommended theme (id above 3, with an image URL) or native ad slot (id 0 to 3).
 */
public class Recommend implements Serializable {
	/**
	 * Ids 0 to 3 double as indexes into Singleton's ad arrays.
	 */
	private final int id;
	private final String image;

	public Recommend(int id, String image) {
		this.id = id;
		this.image = image;
	}

	public int getId() {
		return id;
	}

	public String getImage() {
		return image;
	}
}
