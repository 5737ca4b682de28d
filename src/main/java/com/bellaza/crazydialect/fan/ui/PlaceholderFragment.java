/*
 * Shows a three-column grid of comics filtered by a tag chosen in a row of tags placed above the
 * grid as a header, loading a random page of a LeanCloud "comics" query. init builds the adapter
 * and its click handling, initView wires the XRecyclerView, the refresh layout and the tag row,
 * and initData starts an automatic refresh. A refresh clears mList, then either counts the matches
 * first through getTotal or, with a known total, goes straight to getData on a page from getPage.
 * Picking a tag stores it in search_key and zeroes total, so the refresh it starts recounts under
 * the new filter.
 */
package com.bellaza.crazydialect.fan.ui;

import android.content.Intent;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.leancloud.LCObject;
import cn.leancloud.LCQuery;

import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.utils.GlideRoundTransform;
import com.bellaza.crazydialect.inter.OnItemClickListener;
import com.bellaza.crazydialect.base.BaseFrag;
import com.bellaza.crazydialect.me.aty.ComicDetailAty;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * 按标签筛选的漫画列表
 */
public class PlaceholderFragment extends BaseFrag {

	private XRecyclerView recyclerView;
	private CustomAdapter myadapter;
	private ArrayList<LCObject> mList = new ArrayList<>();
	private String mTitle;
	private int pageSize = 20;
	private int page = 1;
	private int total = 0;
	private RefreshLayout refreshLayout;
	private Random random;
	private TagFlowLayout mFlowLayout;
	/**
	 * The tag used as the filter; the first entry of mVals, "全部", adds no constraint, so queries
	 * then match all comics.
	 */
	private String search_key = "全部";
	private String[] mVals = new String[]
			{"全部", "热血", "校园", "爆笑", "治愈", "恋爱", "纯爱", "推理", "萌系", "唯美", "玄幻",
					"魔幻", "穿越", "科幻", "悬疑", "都市", "恐怖", "后宫"};
	private String FLAG = "R";

	public static PlaceholderFragment newInstance(String title) {
		PlaceholderFragment fragment = new PlaceholderFragment();
		fragment.mTitle = title;
		return fragment;
	}

	/**
	 * Has to run before the views are wired, because initView attaches the adapter built here.
	 */
	protected void init() {
		random = new Random();
		myadapter = new CustomAdapter(mList);
		myadapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// The code treats positions 0 and 1 as rows ahead of the data in the
				// XRecyclerView, so those are ignored and the rest are shifted by 2 to index
				// mList: position 2 opens mList[0].
				if (position >= 2) {
					Intent intent = new Intent(getActivity(), ComicDetailAty.class);
					intent.putExtra("title", mList.get(position - 2).getString("title"));
					intent.putExtra("image_url", mList.get(position - 2).getString("image_url"));
					intent.putExtra("author", mList.get(position - 2).getString("author"));
					intent.putExtra("source", mList.get(position - 2).getString("source"));
					intent.putExtra("intro", mList.get(position - 2).getString("intro"));
					intent.putExtra("tag", mList.get(position - 2).getString("tag"));
					intent.putExtra("read_url", mList.get(position - 2).getString("read_url"));
					intent.putExtra("url", mList.get(position - 2).getString("url"));
					startActivity(intent);
				}
			}

			@Override
			public void onItemInnerClick(View view, int position) {

			}

			@Override
			public void onItemInnerClick(String grammar, int position) {
			}
		});
	}

	@Override
	protected void initView() {
		init();
		refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);

		recyclerView = (XRecyclerView) findViewById(R.id.xrecyclerView);
		// The XRecyclerView's own pull-to-refresh and load-more are switched off; both gestures
		// are handled by the surrounding refreshLayout.
		recyclerView.setLoadingMoreEnabled(false);
		recyclerView.setPullRefreshEnabled(false);
		recyclerView.setRefreshProgressStyle(0);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));

		recyclerView.setAdapter(myadapter);

		refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()));
		refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));

		refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {
				page = getPage();
				// Appends another randomly chosen page, not the next one in order.
				getData();
			}
		});

		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				// Emptying the grid first makes the new page replace the old rows.
				mList.clear();
				myadapter.notifyDataSetChanged();
				// A known total skips the count; a tag change zeroes total to force a recount.
				if (total > 0) {
					page = getPage();
					getData();
				} else {
					getTotal();
				}
			}
		});


		// The tag row is inflated without being attached (false) and is added to the XRecyclerView
		// as a header at the end of initView.
		final View mHeader = LayoutInflater.from(getActivity()).inflate(R.layout.recyclerview_header, (ViewGroup) findViewById(android.R.id.content), false);
		mFlowLayout = (TagFlowLayout) mHeader.findViewById(R.id.id_flowlayout);
		final LayoutInflater mInflater = LayoutInflater.from(getActivity());

		// Builds one TextView per entry of mVals; setSelected marks only the tag equal to
		// search_key, so notifyDataChanged re-marks the current choice.
		final TagAdapter tagAdapter = new TagAdapter<String>(mVals) {
			@Override
			public View getView(FlowLayout parent, int position, String s) {
				TextView tv = (TextView) mInflater.inflate(R.layout.tv, mFlowLayout, false);
				tv.setText(s);
				return tv;
			}

			@Override
			public boolean setSelected(int position, String s) {
				return s.equals(search_key);
			}
		};

		mFlowLayout.setAdapter(tagAdapter);
		mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
			@Override
			public boolean onTagClick(View view, int position, FlowLayout parent) {
				// search_key and total are set before autoRefresh so that the refresh handler sees
				// total 0, calls getTotal and counts under the new tag.
				search_key = mVals[position];
				total = 0;
				refreshLayout.autoRefresh();
				tagAdapter.setSelected(position, search_key);
				tagAdapter.notifyDataChanged();
				return true;
			}
		});

		mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
			@Override
			public void onSelected(Set<Integer> selectPosSet) {
			}
		});

		recyclerView.addHeaderView(mHeader);
	}

	@Override
	protected void initData() {
		// The first refresh goes through getTotal because total starts at 0.
		refreshLayout.autoRefresh();
	}

	private void getData() {
		LCQuery<LCObject> query = new LCQuery<>("comics");
		if (!search_key.equals("全部")) {
			// whereContains is a substring test on the tag field, so a comic whose tag text holds
			// several names matches any one of them.
			query.whereContains("tag", search_key);
		}
		query.orderByDescending("createdAt");
		query.limit(pageSize);
		// Page is one-based: page 2 with pageSize 20 skips 20 rows and returns rows 21 to 40,
		// newest first.
		query.skip(pageSize * (page - 1));
		query.findInBackground().subscribe(new Observer<List<LCObject>>() {
			@Override
			public void onSubscribe(Disposable d) {
			}

			@Override
			public void onNext(List<LCObject> tests) {
				// Rows are only collected here; the grid is notified once, in onComplete.
				mList.addAll(tests);
			}

			@Override
			public void onError(Throwable e) {
				e.printStackTrace();
				// Both indicators are finished because the same fetch serves pull-to-refresh and
				// load-more.
				refreshLayout.finishRefresh();
				refreshLayout.finishLoadMore();
			}

			@Override
			public void onComplete() {
				myadapter.notifyDataSetChanged();
				refreshLayout.finishRefresh();
				refreshLayout.finishLoadMore();
			}
		});
	}

	private void getTotal() {
		LCQuery<LCObject> query = new LCQuery<>("comics");
		// The count uses the same tag filter as getData, so total and the drawn pages describe the
		// same set of comics.
		if (!search_key.equals("全部")) {
			query.whereContains("tag", search_key);
		}
		query.countInBackground().subscribe(new Observer<Integer>() {
			public void onSubscribe(Disposable disposable) {
			}

			public void onNext(Integer count) {
				// Stores the count, picks a page and chains into getData, which ends the refresh;
				// onComplete therefore does nothing.
				total = count;
				page = getPage();
				getData();
			}

			public void onError(Throwable e) {
				e.printStackTrace();
				refreshLayout.finishRefresh();
				refreshLayout.finishLoadMore();
			}

			public void onComplete() {
			}
		});
	}

	//随机选取一页（页码从1开始）
	private int getPage() {
		int result = 1;
		// For total 45 and pageSize 20, nextInt(2)+1 gives page 1 or 2; any total below 20 gives
		// page 1.
		if (total >= pageSize) {
			int tmp = random.nextInt(total / pageSize) + 1;
			result = tmp;
		}
		return result;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected int getLayoutResId() {
		// This layout has to contain the refreshLayout and xrecyclerView ids looked up in
		// initView.
		return R.layout.fragment_comic_1;
	}

	class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.CustomViewHolder> {

		static final int TYPE_DATA = 0;
		static final int TYPE_AD = 1;

		private List<Object> mData;
		private OnItemClickListener mClickListener;

		public CustomAdapter(List data) {
			this.mData = data;
		}

		@Override
		public int getItemCount() {
			return mData != null ? mData.size() : 0;
		}

		@Override
		public void onBindViewHolder(CustomViewHolder holder, int position) {
			if (TYPE_AD != getItemViewType(position)) {
				holder.tv.setText(((LCObject) mData.get(position)).getString("title"));
				holder.tvSource.setText(((LCObject) mData.get(position)).getString("source"));
				// Glide shows img_loading while loading and on failure, skips the fade-in, and
				// rounds corners through GlideRoundTransform with 4 as its argument.
				Glide.with(getActivity())
						.load(((LCObject) mData.get(position)).getString("image_url"))
						.placeholder(R.drawable.img_loading)
						.dontAnimate()
						.error(R.drawable.img_loading)
						.transform(new GlideRoundTransform(getActivity(), 4))
						.into(holder.imageView);
			}
		}

		@Override
		public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType1) {
			int layout = (viewType1 == TYPE_AD) ? R.layout.item_express_ad : R.layout.item_comic;
			View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);

			//item高度取屏幕三分之一宽度的1.6倍
			DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
			int screenWidth = dm.widthPixels;
			ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
			// On a 1080-pixel-wide screen, 1080/3 is 360 and 1.6 × 360 gives a 576-pixel cell.
			layoutParams.height = (int) (1.6 * (screenWidth / 3));
			// The listener is captured here, so init has to set it before initView attaches the
			// adapter.
			CustomViewHolder holder = new CustomViewHolder(view, mClickListener);

			return holder;
		}

		class CustomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

			private TextView tv;
			private ImageView imageView;
			private TextView tvSource;
			public FrameLayout flContainer;
			public ViewGroup container;
			private OnItemClickListener mListener;

			public CustomViewHolder(View itemView, OnItemClickListener listener) {
				super(itemView);
				this.mListener = listener;
				itemView.setOnClickListener(this);

				flContainer = (FrameLayout) itemView.findViewById(R.id.flContainer);
				tv = (TextView) itemView.findViewById(R.id.tv);
				imageView = (ImageView) itemView.findViewById(R.id.imgBg);
				tvSource = (TextView) itemView.findViewById(R.id.tvSource);
				container = (ViewGroup) itemView.findViewById(R.id.express_ad_container);
			}

			@Override
			public void onClick(View v) {
				// The position passed on is the one the fragment's listener shifts by 2 before
				// indexing mList.
				mListener.onItemClick(v, getPosition());
			}
		}

		public void setOnItemClickListener(OnItemClickListener mClickListener) {
			this.mClickListener = mClickListener;
		}

		@Override
		public int getItemViewType(int position) {
			// Every row is reported as a comic cell, so each bind fills title, source and cover.
			return TYPE_DATA;
		}
	}

}
