/*
 * Builds one page of the recommended-themes pager: newInstance puts only the category id into the
 * fragment's arguments, and onCreateView reads it back, finds the matching category in the hosting
 * activity's CATEGORES extra and shows that category's recommends in a ListView backed by
 * RecommendsAdapter. The list is looked up again from the intent each time the view is created.
 */
package com.midenix.theme.reggae;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of RecommendedThemesActivity: lists the recommends of one category, taken from the
 * activity's CATEGORES extra.
 */
public class RecommendsFragments extends Fragment {
	private static final String CATEGORY_ID = "categoryId";

	public static RecommendsFragments newInstance(int categoryId) {
		RecommendsFragments fragment = new RecommendsFragments();
		Bundle args = new Bundle();
		args.putInt(CATEGORY_ID, categoryId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		int categoryId = getArguments().getInt(CATEGORY_ID);
		// Starts empty, so an id that matches no category gives a page with no rows; if several
		// categories share the id, the last match in the loop wins.
		List<Recommend> recommends = new ArrayList<Recommend>();
		for (Category category : (ArrayList<Category>) getActivity().getIntent()
				.getSerializableExtra("CATEGORES")) {
			if (category.getId() == categoryId) {
				recommends = category.getRecommends();
			}
		}
		ListView list = new ListView(getActivity());
		list.setAdapter(new RecommendsAdapter(getActivity(), recommends));
		return list;
	}
}
