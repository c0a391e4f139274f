/*
 * Builds each list row from a Recommend item's id. Ids above 3 inflate item_recommend and load the
 * item's image with Picasso. Ids of 3 or below use the native_ad layout, filled from
 * Singleton.ad_icon and Singleton.app_name at the index equal to the id.
 */
package com.midenix.theme.reggae;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

public class RecommendsAdapter extends ArrayAdapter {

	public RecommendsAdapter(Context context, List objects) {
		super(context, R.layout.item_recommend, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int id = ((Recommend) getItem(position)).getId();
		// The branches below inflate a new row each time. convertView is returned as is only when
		// the id is 3 or below and Singleton.ad_icon is null.
		View rowView = convertView;
		// Ids above 3 are themes with images; lower ids index the native ad slots
		if (id > 3) {
			rowView = LayoutInflater.from(getContext()).inflate(
					R.layout.item_recommend, null);
			ImageView image = (ImageView) rowView.findViewById(R.id.image);
			image.setScaleType(ImageView.ScaleType.FIT_XY);
			// fit() resizes the image to the ImageView's bounds. The loading drawable shows while
			// it loads, and no_image shows if loading fails.
			Picasso.with(getContext()).load(((Recommend) getItem(position)).getImage()).fit()
					.placeholder(R.drawable.loading).error(R.drawable.no_image)
					.into(image);
		} else {
			if (Singleton.ad_icon != null) {
				rowView = LayoutInflater.from(getContext()).inflate(
						R.layout.native_ad, null);
				ImageView iv = (ImageView) rowView.findViewById(R.id.ivIcon);
				// The id is used directly as the array index, so each id reaching this branch must
				// be inside both Singleton arrays.
				iv.setImageBitmap(Singleton.ad_icon[((Recommend) getItem(
						position)).getId()]);
				TextView tvTitle = (TextView) rowView.findViewById(R.id.tvTitle);
				tvTitle.setText(Singleton.app_name[((Recommend) getItem(
						position)).getId()]);
			}
		}

		return rowView;

	}

}
