/*
 * Shows a three-column grid of comics from one source. It loads a random page of a LeanCloud
 * "comics" query, filtered by the source string passed in the intent. initView wires the toolbar,
 * the link button, the grid and the pull-to-refresh layout, and initData then starts an automatic
 * refresh. A refresh clears mList and, while the match count is unknown, runs getTotal first; the
 * count feeds getPage and then getData, and later refreshes and load-more go straight to a random
 * page. getData appends results to mList, the same list object the adapter reads, and stops both
 * refresh indicators when it ends.
 */
package com.bellaza.crazydialect.fan.ui;

import android.content.Intent;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.leancloud.LCObject;
import cn.leancloud.LCQuery;

import com.bumptech.glide.Glide;
import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.utils.GlideRoundTransform;
import com.bellaza.crazydialect.inter.OnItemClickListener;
import com.bellaza.crazydialect.base.BaseAty;
import com.bellaza.crazydialect.me.aty.ComicDetailAty;
import com.bellaza.crazydialect.me.aty.NovelAty;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ComicSourceAty extends BaseAty {

	private Toolbar toolbar;
	private RefreshLayout refreshLayout;
	private RecyclerView recyclerView;
	private CustomAdapter myadapter;
	/**
	 * Shared with CustomAdapter, which holds this same list object, so changes here only show on
	 * screen after a notify call.
	 */
	private ArrayList<LCObject> mList = new ArrayList<>();

	private int pageSize = 20;
	/**
	 * One-based page number that getData turns into a skip offset; it is set from getPage before
	 * every fetch.
	 */
	private int page = 1;
	/**
	 * Number of matching comics from the last count; 0 means not counted yet, which makes the next
	 * refresh go through getTotal.
	 */
	private int total=0;

	private Random random;
	private String source = "";
	private String url = "";
	private ImageView ibtnLink;

	@Override
	protected void initView() {
		random = new Random();

		Intent intent = getIntent();
		// The "source" extra filters every query and titles the toolbar; "url" is only forwarded
		// when the link button is pressed.
		source = intent.getStringExtra("source");
		url= intent.getStringExtra("url");

		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(source);

		ibtnLink = (ImageView) findViewById(R.id.ibtnLink);
		ibtnLink.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ComicSourceAty.this, NovelAty.class);
				// Opens NovelAty with the class tag "cs" and the url this screen received from its
				// caller.
				intent.putExtra("class", "cs");
				intent.putExtra("url", url);
				startActivity(intent);
			}
		});

		refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);

		recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
		recyclerView.setHasFixedSize(true);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.setLayoutManager(new GridLayoutManager(this, 3));

		refreshLayout.setRefreshHeader(new MaterialHeader(this));
		refreshLayout.setRefreshFooter(new ClassicsFooter(this));

		myadapter = new CustomAdapter(mList);
		myadapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// The holder's position maps one-to-one onto mList because this grid has no header
				// rows; a negative position, meaning the holder is no longer in the adapter, is
				// ignored.
				if (position >= 0) {
					// Each field the detail screen shows is passed as a separate string extra read
					// from the tapped LCObject.
					Intent intent = new Intent(ComicSourceAty.this, ComicDetailAty.class);
					intent.putExtra("title", mList.get(position).getString("title"));
					intent.putExtra("image_url", mList.get(position).getString("image_url"));
					intent.putExtra("author", mList.get(position).getString("author"));
					intent.putExtra("source", mList.get(position).getString("source"));
					intent.putExtra("intro", mList.get(position).getString("intro"));
					intent.putExtra("tag", mList.get(position).getString("tag"));
					intent.putExtra("read_url", mList.get(position).getString("read_url"));
					intent.putExtra("url", mList.get(position).getString("url"));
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

		recyclerView.setAdapter(myadapter);

		refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {
				// Load-more appends another randomly chosen page rather than the next one in
				// order, so the same page can be drawn more than once.
				page = getPage();
				getData();
			}
		});

		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				// Clearing and notifying before the fetch empties the grid at once, so the new
				// page replaces the old rows instead of adding to them.
				mList.clear();
				myadapter.notifyDataSetChanged();
				// Once total is known, refreshes reuse it and skip the count query.
				if (total > 0) {
					page = getPage();
					getData();
				} else {
					getTotal();
				}
			}
		});
	}

	@Override
	protected void initData() {
		// autoRefresh fires the OnRefreshListener set in initView, so the first load goes through
		// getTotal because total is still 0.
		refreshLayout.autoRefresh();
	}

	private void getData() {
		LCQuery<LCObject> query = new LCQuery<>("comics");

		query.whereEqualTo("source", source);

		query.orderByDescending("createdAt");
		query.limit(pageSize);
		// Page is one-based: page 3 with pageSize 20 skips 40 rows and returns rows 41 to 60 of
		// the newest-first list.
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
				// load-more, and nothing records which one started it.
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
		query.whereEqualTo("source", source);
		// Counts the comics of this source without fetching them.
		query.countInBackground().subscribe(new Observer<Integer>() {
			public void onSubscribe(Disposable disposable) {
			}

			public void onNext(Integer count) {
				// Stores the count, picks a page from it and chains into getData, which finishes
				// the refresh indicators; that is why onComplete here does nothing.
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
		// A random page is drawn only when at least one full page exists. For total 45 and
		// pageSize 20, nextInt(2)+1 gives 1 or 2, and for any total below 20, including 0, the
		// result stays 1; total/pageSize rounds down, so rows 41 to 45 are never on a drawn page.
		if(total>=pageSize){
			int tmp= random.nextInt(total/pageSize) + 1;
			result =  tmp;
		}
		return result;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// The toolbar's up arrow closes this screen; the call still falls through to the
				// superclass.
				finish();
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Binds each LCObject in mList to a comic cell showing its title, its source text and a
	 * rounded cover image.
	 */
	class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.CustomViewHolder> {

		static final int TYPE_DATA = 0;
		static final int TYPE_AD = 1;

		private List<Object> mData;
		private OnItemClickListener mClickListener;

		/**
		 * The raw List lets the List<LCObject> be stored as List<Object>; items are cast back to
		 * LCObject when bound.
		 */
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
				// Glide shows img_loading while the cover loads and when loading fails, skips the
				// fade-in, and rounds the corners through GlideRoundTransform with 4 as its
				// argument.
				Glide.with(ComicSourceAty.this)
						.load(((LCObject) mData.get(position)).getString("image_url"))
						.placeholder(R.drawable.img_loading)
						.dontAnimate()
						.error(R.drawable.img_loading)
						.transform(new GlideRoundTransform(ComicSourceAty.this, 4))
						.into(holder.imageView);
			}
		}

		@Override
		public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType1) {
			int layout = (viewType1 == TYPE_AD) ? R.layout.item_express_ad : R.layout.item_comic;
			View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);

			//item高度取屏幕三分之一宽度的1.6倍
			DisplayMetrics dm = getResources().getDisplayMetrics();
			int screenWidth = dm.widthPixels;
			ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
			// Worked example: on a 1080-pixel-wide screen, 1080/3 is 360 by integer division, and
			// 1.6 × 360 gives a 576-pixel cell height.
			layoutParams.height = (int) (1.6 * (screenWidth / 3));
			// The click listener is handed over at creation, so setOnItemClickListener has to be
			// called before the adapter is attached, as initView does.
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
				// Reports the holder's current adapter position, which the activity uses directly
				// as an index into mList.
				mListener.onItemClick(v, getPosition());
			}
		}

		public void setOnItemClickListener(OnItemClickListener mClickListener) {
			this.mClickListener = mClickListener;
		}

		@Override
		public int getItemViewType(int position) {
			// Every row is reported as a comic cell.
			return TYPE_DATA;
		}
	}

	@Override
	protected int setLayout() {
		// Layout handed to BaseAty; it has to contain the toolbar, ibtnLink, refreshLayout and
		// recyclerView ids looked up in initView.
		return R.layout.activity_comic_source_aty;
	}
}
