/*
 * Builds the home screen: a looping banner of five bundled images, a three-column grid of category
 * entries and a vertical list of video items, where a tap on a list item opens a content activity.
 * The data for both lists is parsed synchronously inside onCreateView through ParseHotNewData,
 * copied into fields and saved to the greenDAO database. A handler message is then posted, so the
 * adapters are attached only after onCreateView returns. Handler message codes carry every UI
 * step: LUNBO, and TOP and VIDEO when their data is non-empty, are queued without delay in that
 * order, and NORMAL follows 500 ms later to hide the loading dialog.
 */
package com.velvinix.healthproject1_2022_3_31.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.velvinix.health.greendao.gen.DaoSession;
import com.velvinix.healthproject1_2022_3_31.MyApplication;
import com.velvinix.healthproject1_2022_3_31.R;
import com.velvinix.healthproject1_2022_3_31.activity.ContentActivity;
import com.velvinix.healthproject1_2022_3_31.activity.TopContentActivity;
import com.velvinix.healthproject1_2022_3_31.adapter.TopRecycleAdapter;
import com.velvinix.healthproject1_2022_3_31.adapter.VideoRecycleAdapter;
import com.velvinix.healthproject1_2022_3_31.bean.HealthBean;
import com.velvinix.healthproject1_2022_3_31.bean.HealthSortBean;
import com.velvinix.healthproject1_2022_3_31.utils.ParseHotNewData;
import com.zhengsr.viewpagerlib.callback.PageHelperListener;
import com.zhengsr.viewpagerlib.indicator.CircleIndicator;
import com.zhengsr.viewpagerlib.view.ArcImageView;
import com.zhengsr.viewpagerlib.view.BannerViewPager;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class HomeFragment extends Fragment {
    Unbinder unbinder;
    @BindView(R.id.loop_viewpager_arc)
    BannerViewPager bannerViewPager;
    @BindView(R.id.bottom_indicator)
    CircleIndicator indicator;

    /**
     * Created on the first TOP message and reused afterwards.
     */
    private TopRecycleAdapter topRecycleAdapter;
    @BindView(R.id.more_layout_home)
    LinearLayout more_layout_home;
    @BindView(R.id.top_recycle_home)
    RecyclerView top_recycle_home;
    @BindView(R.id.video_recycle_home)
    RecyclerView video_recycle_home;
    /**
     * Bundled banner images; setLunBoImg wraps each in an ArcBean, so this array's length sets the
     * number of banner pages.
     */
    private static final int[] RES_IDS = {
            R.mipmap.banner1,
            R.mipmap.banner2,
            R.mipmap.banner3,
            R.mipmap.banner4,
            R.mipmap.banner5,
    };

    /**
     * Replaced with a fresh copy by getTopBeanData; the adapter keeps the list held here when
     * setTopRecycle first runs, while the click listener reads the field at click time.
     */
    private List<HealthSortBean> topBeans = new ArrayList<>();
    private List<HealthBean> videoBeans = new ArrayList<>();
    private ZLoadingDialog dialog;//加载中dialog
    GridLayoutManager gridLayoutManager;
    LinearLayoutManager linearLayoutManager;
    DaoSession daoSession;

    /**
     * Message codes read by handler: NORMAL hides the loading dialog, TOP and VIDEO attach the two
     * lists, LUNBO builds the banner; any other code is ignored.
     */
    static final int NORMAL= 0;
    static final int TOP = 1;
    static final int VIDEO = 2;
    static final int LUNBO = 3;

    private VideoRecycleAdapter videoRecycleAdapter;
    /**
     * Bound to the Looper of the thread that constructs the fragment, so posted steps run later on
     * that thread in posting order; returning false lets Handler.handleMessage run as well, which
     * is not overridden here.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if(msg.what == NORMAL){
                if(dialog!=null) dialog.dismiss();
            }else if(msg.what == TOP) {
                setTopRecycle();
            }else if(msg.what == VIDEO){
                setVideoRecycle();
            }else if(msg.what == LUNBO){
                setLunBoImg();
            }
            return false;
        }
    });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must come first, since initView and initData use the bound views at once.
        unbinder = ButterKnife.bind(this, view);

        initView();
        initData();
        return view;
    }

    private void initData() {
        /*******跳转到更多*********/
        more_layout_home.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), ContentActivity.class);
            // The More entry always opens ContentActivity with type sort3 and a fixed news page
            // address.
            intent.putExtra("url","https://m.7m.com.cn/news/");
            intent.putExtra("type","sort3");
            intent.putExtra("title","更多");
            startActivity(intent);
        });
    }

    /**
     * 初始化View
     */
    private void initView() {
        initTop();
        dialog = new ZLoadingDialog(requireActivity());

        // Three columns for the category grid; the linear manager goes to the video list.
        gridLayoutManager = new GridLayoutManager(getContext(), 3, LinearLayoutManager.VERTICAL, false);
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        //加载动画弹框
        if(!requireActivity().isFinishing()){
            dialog.setLoadingBuilder(Z_TYPE.CHART_RECT)//设置类型
                    .setLoadingColor(Color.RED)//颜色
                    .setHintText("正在加载中...")
                    .setHintTextSize(16) // 设置字体大小 dp
                    .setHintTextColor(Color.GRAY)  // 设置字体颜色
                    .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                    .setDialogBackgroundColor(getResources().getColor(R.color.white)) // 设置背景色
                    .show();
        }
        // Dismisses the dialog 500 ms after it is shown; onPause and onDestroyView also dismiss it in
        // case the fragment leaves sooner.
        handler.sendEmptyMessageDelayed(NORMAL,500);


        daoSession = MyApplication.getDaoSession();

        // Top grid before video list, so TOP is queued ahead of VIDEO.
        initTopRecycle();
        initVideoRecycle();
    }

    /**
     * 渲染视频列表
     */
    private void initVideoRecycle() {
        video_recycle_home.setLayoutManager(linearLayoutManager);

        //获取数据
        getVideoData();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void setVideoRecycle() {

        // The adapter is built once; any later VIDEO message only re-attaches and refreshes it.
        if(videoRecycleAdapter == null){
            videoRecycleAdapter = new VideoRecycleAdapter(getContext(), videoBeans, select -> {

                // select is the tapped position in videoBeans; the item's url and title are passed
                // on to ContentActivity.
                if(videoBeans != null){
                    HealthBean bean = videoBeans.get(select);
                    if(bean!=null){
                        String url = bean.getUrl();

                        Intent intent = new Intent(getContext(), ContentActivity.class);
                        intent.putExtra("url",url);
                        intent.putExtra("title",bean.getTitle());
                        startActivity(intent);
                    }
                }
            },video_recycle_home);
        }

        video_recycle_home.setAdapter(videoRecycleAdapter);
        if(videoRecycleAdapter!=null) {

            videoRecycleAdapter.notifyDataSetChanged();

        }


    }


    /**
     * 渲染顶部列表
     */
    private void initTopRecycle() {
        top_recycle_home.setLayoutManager(gridLayoutManager);
        getTopBeanData();


    }

    /**
     * 获取首页列表的数据
     */
    private void getTopBeanData() {
        // A null or empty result leaves topBeans, the TOP message and the database untouched, so
        // the grid stays empty.
        List<HealthSortBean> healthSortBean = ParseHotNewData.getHealthSortBean(requireActivity());
        if(healthSortBean !=null && healthSortBean.size()>0){
            topBeans = new ArrayList<>();
            topBeans.addAll(healthSortBean);

            // Queued rather than run now, so the grid is attached after onCreateView returns.
            handler.sendEmptyMessage(TOP);

            try {
                daoSession = MyApplication.getDaoSession();
                // insertInTx writes all entries in one transaction; any exception, including one
                // from a null session, is caught and only logged, and the grid still appears
                // because TOP was already queued.
                daoSession.getHealthSortBeanDao().insertInTx(healthSortBean);
                if(daoSession!=null){
                    // clear empties the session's cache of loaded entities, and the field is
                    // nulled, so the next loader fetches the session again from MyApplication.
                    daoSession.clear();
                    daoSession=null;
                }
            } catch (Exception e) {
                Log.e("HealthApp", "onNext: 存入数据库失败" );
            }
        }

    }

    /**
     * 获取视频列表集合数据并存入数据库
     */
    private void getVideoData() {
        // Same flow as getTopBeanData: skip everything on empty data, else copy, queue VIDEO, then
        // store in one transaction.
        List<HealthBean> healthBean = ParseHotNewData.getHealthBean(requireActivity());
        if(healthBean !=null && healthBean.size()>0){
            videoBeans = new ArrayList<>();
            videoBeans.addAll(healthBean);

            handler.sendEmptyMessage(VIDEO);

            try {
                daoSession = MyApplication.getDaoSession();
                // A failed insert is only logged; the video list still shows from videoBeans.
                daoSession.getHealthBeanDao().insertInTx(healthBean);
                if(daoSession!=null){
                    daoSession.clear();
                    daoSession=null;
                }
            } catch (Exception e) {
                Log.e("HealthApp", "onNext: 存入数据库失败" );
            }
        }

    }

    /**
     * 渲染顶部文章列表
     */
    @SuppressLint("NotifyDataSetChanged")
    private void setTopRecycle() {

        // Position decides the destination: 1 opens TopContentActivity with type sort2, 2 opens
        // ContentActivity with sort1, 0 and 3 use sort0 and any other position uses sort; for
        // example, tapping index 3 sends ContentActivity that item's url, type sort0 and title.
        if(topRecycleAdapter == null){
            topRecycleAdapter = new TopRecycleAdapter(getContext(), topBeans, select -> {
                if(topBeans!=null){
                    HealthSortBean bean = topBeans.get(select);
                    if(bean!=null){
                        String url = bean.getUrl();
                        Intent intent;
                        if(select == 1){
                            intent = new Intent(requireActivity(), TopContentActivity.class);
                        }else {
                            intent = new Intent(requireActivity(), ContentActivity.class);
                        }
                        intent.putExtra("url",url);
                        if(select == 2){
                            intent.putExtra("type","sort1");
                        }else { if(select == 0 || select ==3){
                            intent.putExtra("type", "sort0");
                        }else if(select == 1){
                            intent.putExtra("type", "sort2");
                        }else {
                            intent.putExtra("type", "sort");
                        }
                        }
                        intent.putExtra("title",bean.getTitle());
                        startActivity(intent);
                    }

                }
            },top_recycle_home);
        }

        top_recycle_home.setAdapter(topRecycleAdapter);
        if(topRecycleAdapter!=null) {

            topRecycleAdapter.notifyDataSetChanged();

        }

    }

    /**
     * 初始化顶部轮播图
     */
    private void initTop() {
        // Queued first, so the banner is built before either list when the queued messages run.
        handler.sendEmptyMessage(LUNBO);
    }

    /**
     * Banner page item holding one drawable resource id.
     */
    static class ArcBean {
        public int resId; //背景图片id
    }

    /**
     * 设置轮播图
     */
    private void setLunBoImg() {
        List<ArcBean> lists = new ArrayList<>();
        // One ArcBean per entry in RES_IDS, in array order, so the banner shows five pages in that
        // order.
        for (int id : RES_IDS) {
            ArcBean bean = new ArcBean();
            bean.resId = id;
            lists.add(bean);
        }
         /* 对bannerViewPager进行设置:
            1.设置指示器
            2.写入列表数据
          */

        bannerViewPager.addIndicator(indicator);
        // arc_loop_layout is inflated for each page and bindView fills it; Glide loads the
        // resource id with fitCenter and high priority, and shows a system error icon if loading
        // fails.
        bannerViewPager.setPageListener(R.layout.arc_loop_layout, lists, new PageHelperListener<ArcBean>() {
            @Override
            public void bindView(View view, ArcBean item, int position) {
                //参考样式，给数据绑定
                ArcImageView imageView = view.findViewById(R.id.arc_icon);
                //自带适配imageview大小的工具
                RequestOptions options = new RequestOptions()
                        .fitCenter()
                        .error(android.R.drawable.stat_notify_error)
                        .priority(Priority.HIGH)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

                Glide.with(view)
                        .load(item.resId)
                        .apply(options)
                        .into(imageView);

            }
        });


    }

    @Override
    public void onPause() {
        super.onPause();
        if(dialog!=null) dialog.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(dialog!=null) dialog.dismiss();
        // Releases the views bound in onCreateView; a later onCreateView binds the new view again.
        if(unbinder!=null) unbinder.unbind();

    }
}
