/*
 * Shows one goods item in detail. It reads "goodsid" from the fragment arguments, posts a
 * "Goodsdetail" request, and fills the screen from the response in setGoodsData: the price, the
 * collect icon, the banner, the description web page, the material tags, four lists and the
 * rating. Header and bottom-bar clicks lead to onClick, which opens the share dialog, toggles
 * collection, opens the evaluation or work screens, or adds the item to the cart. For the web
 * detail, each finished page on the detail host hands its HTML back through the "local_obj"
 * bridge, and that HTML is reloaded through AppUtil.getHtmlData.
 */
package com.dorrivik.zuche.ui.fragment.goods;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.ymex.widget.banner.Banner;
import cn.ymex.widget.banner.callback.BindViewCallBack;
import cn.ymex.widget.banner.callback.CreateViewCallBack;
import cn.ymex.widget.banner.callback.OnClickBannerListener;

import com.dorrivik.zuche.R;
import com.dorrivik.zuche.bean.BannerBean;
import com.dorrivik.zuche.bean.DataobjectBean;
import com.dorrivik.zuche.bean.GoodsListBean;
import com.dorrivik.zuche.bean.ResultBean;
import com.dorrivik.zuche.bean.StepListBean;
import com.dorrivik.zuche.bean.VideoListBean;
import com.dorrivik.zuche.bean.WorkListBean;
import com.dorrivik.zuche.biz.ActivitySwitcher;
import com.dorrivik.zuche.http.BaseCallback;
import com.dorrivik.zuche.http.SpotsCallBack;
import com.dorrivik.zuche.http.Url;
import com.dorrivik.zuche.ui.activity.VideoPlayAct;
import com.dorrivik.zuche.ui.fragment.TitleFragment;
import com.dorrivik.zuche.ui.fragment.dialog.ShareFra;
import com.dorrivik.zuche.ui.fragment.goods.adapter.GoodsVideoAdapter;
import com.dorrivik.zuche.ui.fragment.goods.adapter.RecommendGoodsAdapter;
import com.dorrivik.zuche.ui.fragment.goods.adapter.StepAdapter;
import com.dorrivik.zuche.ui.fragment.goods.adapter.WorkAdapter;
import com.dorrivik.zuche.utils.AppUtil;
import com.dorrivik.zuche.utils.PicassoUtil;
import com.dorrivik.zuche.utils.ScreenUtil;
import com.dorrivik.zuche.utils.StringUtil;
import com.dorrivik.zuche.utils.ToastUtil;
import com.dorrivik.zuche.view.MyGridView;
import com.dorrivik.zuche.view.MyListView;
import com.dorrivik.zuche.view.NoScrollWebView;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.preview.ImagePreviewActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 类描述：商品详情
 */
public class GoodsDetailFra extends TitleFragment implements View.OnClickListener {
    /**
     * Kept so that onDestroyView can release every bound view field.
     */
    Unbinder unbinder;

    /**
     * The fragment owns these lists and shares them by reference with the adapters, so
     * setGoodsData must clear and refill them in place; assigning new lists would leave the
     * adapters showing the old data.
     */
    private List<VideoListBean> videoListBeans;
    private List<StepListBean> stepListBeans;
    private List<WorkListBean> workListBeans;
    private List<GoodsListBean> goodsListBeans;

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.webView)
    NoScrollWebView webView;
    @BindView(R.id.goodsdescs)
    TextView goodsdescs;
    @BindView(R.id.looknum)
    TextView looknum;
    @BindView(R.id.materialFlowLayout)
    TagFlowLayout materialFlowLayout;
    @BindView(R.id.lvVideoList)
    MyListView lvVideoList;
    @BindView(R.id.score)
    MaterialRatingBar score;
    @BindView(R.id.avervaluate)
    TextView avervaluate;
    @BindView(R.id.valuatenum)
    TextView valuatenum;
    @BindView(R.id.lvStepList)
    MyListView lvStepList;
    @BindView(R.id.gvWorkList)
    MyGridView gvWorkList;
    @BindView(R.id.gvGoodsList)
    MyGridView gvGoodsList;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivCollect)
    ImageView ivCollect;
    @BindView(R.id.ivMore)
    ImageView ivMore;
    @BindView(R.id.llEvaluate)
    LinearLayout llEvaluate;
    @BindView(R.id.tvWork)
    TextView tvWork;
    @BindView(R.id.tvAddCar)
    TextView tvAddCar;
    @BindView(R.id.tvBuyNow)
    TextView tvBuyNow;

    GoodsVideoAdapter videoAdapter;
    StepAdapter stepAdapter;
    WorkAdapter workAdapter;
    RecommendGoodsAdapter goodsAdapter;
    /**
     * Preview images for the non-video banner pages, passed to ImagePreviewActivity. When the
     * goods has a video, the first image is left out because it serves as the video cover.
     */
    ArrayList<ImageInfo> imageInfo = new ArrayList<>();

    private String goodsid;
    /**
     * Mirrors the server's iscoll flag and is flipped only after a "goodscoll" request succeeds,
     * so the icon and the toast text follow the confirmed state.
     */
    private boolean isCollected;
    /**
     * Set once a video row is tapped and never reset; the evaluation screen receives it in its
     * bundle.
     */
    private boolean isLook = false;
    /**
     * These two fields are written by the WebViewClient on the UI thread and read in showSource,
     * which WebView calls on its own background thread, so they are volatile.
     */
    private volatile String detailHost;
    private volatile String currentUrl;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_goods_detail, container, false);
        // Binding must happen before initView, because initView uses the bound views straight
        // away.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // The caller must supply "goodsid" in the arguments. Every request on this screen sends
        // it.
        goodsid = getArguments().getString("goodsid");
        act.hindNaviBar();
        ivBack.setOnClickListener(this);
        // Passing this::onClick has the same effect as passing this, so every listed view is
        // routed to the onClick switch.
        ivCollect.setOnClickListener(this::onClick);
        ivMore.setOnClickListener(this::onClick);
        llEvaluate.setOnClickListener(this::onClick);
        tvWork.setOnClickListener(this::onClick);
        tvAddCar.setOnClickListener(this::onClick);
        tvBuyNow.setOnClickListener(this::onClick);
        //设置Banner长宽
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        // Makes the banner square at full screen width. For example, a 1080 px wide screen gives a
        // 1080 x 1080 banner.
        layoutParams.width = ScreenUtil.getScreenWidth(mContext);
        layoutParams.height = layoutParams.width;
        banner.setLayoutParams(layoutParams);
        // The lists must exist before the adapters below take them.
        videoListBeans = new ArrayList<>();
        stepListBeans = new ArrayList<>();
        workListBeans = new ArrayList<>();
        goodsListBeans = new ArrayList<>();

        videoAdapter = new GoodsVideoAdapter(mContext, videoListBeans);
        goodsAdapter = new RecommendGoodsAdapter(mContext, goodsListBeans);
        stepAdapter = new StepAdapter(mContext, stepListBeans);
        workAdapter = new WorkAdapter(mContext, workListBeans);
        lvStepList.setAdapter(stepAdapter);
        lvVideoList.setAdapter(videoAdapter);
        gvGoodsList.setAdapter(goodsAdapter);
        gvWorkList.setAdapter(workAdapter);
        // Opens the player with the URL of the tapped row. Rows come from videoListBeans, so a
        // position always has a matching bean.
        lvVideoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                isLook = true;
                Bundle bundle = new Bundle();
                bundle.putString("videoUrl",videoListBeans.get(position).video);
                ActivitySwitcher.start(act,VideoPlayAct.class,bundle);
            }
        });
        // The request is sent last, after every adapter is attached, because the response refills
        // their lists.
        getGoodsDetail();

    }

    //获取商品详情
    private void getGoodsDetail() {
        // "uid" is sent only when a user id is known, so the detail also loads for a user without
        // one.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("cmd", "Goodsdetail");
        if (userId != null) {
            params.put("uid", userId);
        }
        params.put("goodsid", goodsid);
        // Only success is handled; on a server error the screen stays as it was.
        mOkHttpHelper.post_json(mContext, Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                setGoodsData(resultBean);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    //视频点击监听接口
    private void videolook() {
        // Reports a view of the goods video. Every callback is empty, so the result affects
        // nothing on screen.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("cmd", "videolook");
        if (userId != null) {
            params.put("uid", userId);
        }
        params.put("goodsid",goodsid);

        mOkHttpHelper.post_json(mContext, Url.THE_SERVER_URL, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }




    //添加商品到购物车
    private void addgoodscar() {
        // Adds exactly one unit of the current goods to the cart; the toast appears only on
        // success.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("cmd", "addgoodscar");
        if (userId != null) {
            params.put("uid", userId);
        }
        params.put("goodsid", goodsid);
        params.put("count", "1");
        mOkHttpHelper.post_json(mContext, Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("加入购物车成功！");
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Returns without touching the views when the response has no dataobject.
     */
    private void setGoodsData(ResultBean resultBean) {
        final DataobjectBean dataobjectBean = resultBean.dataobject;
        if (dataobjectBean == null)
            return;
        tvBuyNow.setText("¥ " + dataobjectBean.goodsprice + " 购买材料");
        // Only the exact string "1" counts as collected; null or any other value shows the empty
        // icon.
        if (dataobjectBean.iscoll != null && dataobjectBean.iscoll.equals("1")) {
            isCollected = true;
            ivCollect.setImageResource(R.mipmap.ic_collected);
        } else {
            isCollected = false;
            ivCollect.setImageResource(R.mipmap.ic_collect);
        }
        goodsdescs.setText(dataobjectBean.goodsdescs);
        looknum.setText(dataobjectBean.looknum + "人观看");
        List<BannerBean> bannerData = new ArrayList<>();
        // Cleared so that a later response does not append duplicate preview entries.
        imageInfo.clear();
        if (dataobjectBean.goodsimages != null) {
            for (int i = 0; i < dataobjectBean.goodsimages.size(); i++) {
                BannerBean bean = new BannerBean();
                // When a goods video exists, the first image becomes the video page and the rest
                // become image pages. For example, 3 images plus a video give 3 banner pages but
                // only 2 imageInfo entries (images 2 and 3).
                if(!StringUtil.isEmpty(dataobjectBean.goodsvideo) && i == 0){
                    bean.setVideoUrl(dataobjectBean.goodsvideo);
                    bean.setUrl(dataobjectBean.goodsimages.get(i));
                }else{
                    bean.setUrl(dataobjectBean.goodsimages.get(i));

                    ImageInfo info = new ImageInfo();
                    info.setThumbnailUrl(dataobjectBean.goodsimages.get(i));
                    info.setBigImageUrl(dataobjectBean.goodsimages.get(i));
                    imageInfo.add(info);
                }
                bannerData.add(bean);
            }
        }
        // Each page is inflated from custom_banner_page. bindView loads its picture and shows the
        // play icon only on a page that carries a video URL.
        banner.createView(new CreateViewCallBack() {
            @Override
            public View createView(Context context, ViewGroup parent, int viewType) {
                return LayoutInflater.from(context)
                        .inflate(R.layout.custom_banner_page, null);
            }
        }).bindView(new BindViewCallBack<View, BannerBean>() {
            @Override
            public void bindView(View view, BannerBean bean, int position) {
                ImageView imageView = view.findViewById(R.id.iv_pic);
                ImageView ivPlay = view.findViewById(R.id.ivPlay);
                PicassoUtil.setImag(mContext, bean.getUrl(), imageView);
                if(!StringUtil.isEmpty(bean.getVideoUrl())){
                    ivPlay.setVisibility(View.VISIBLE);
                }else{
                    ivPlay.setVisibility(View.GONE);
                }
            }
        }).setOnClickBannerListener(new OnClickBannerListener<View, BannerBean>() {
            @Override
            public void onClickBanner(View view, BannerBean bean, int position) {
                //点击时间处理
                if(!StringUtil.isEmpty(bean.getVideoUrl())){
                    //是视频就跳转播放器页面
                    Bundle bundle = new Bundle();
                    bundle.putString("videoUrl",bean.getVideoUrl());
                    bundle.putString("url",bean.getUrl());
                    ActivitySwitcher.start(act,VideoPlayAct.class,bundle);
                    videolook();
                }else{
                    //不是视频跳转大图预览页面
                    Intent intent = new Intent(mContext, ImagePreviewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("IMAGE_INFO", imageInfo);
                    // Converts the banner position into an imageInfo index when the video page
                    // takes slot 0. For example, banner position 2 opens preview item 1. Position
                    // 0 never reaches this branch, because its bean carries the video URL.
                    if (!StringUtil.isEmpty(dataobjectBean.goodsvideo)){
                        bundle.putInt("CURRENT_ITEM", (position - 1));
                    }else {
                        bundle.putInt("CURRENT_ITEM", (position));
                    }
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(0, 0);
                }
            }
        }).execute(bannerData);


        // The web section is set up only when detailurl is present. Its host is saved for
        // isDetailPage before any page can load.
        if (!StringUtil.isEmpty(dataobjectBean.detailurl)) {

            detailHost = Uri.parse(dataobjectBean.detailurl).getHost();
            webView.setWebChromeClient(new WebChromeClient());
            webView.setWebViewClient(new WebViewClient() {

                // Every link is loaded inside this same WebView. Returning true tells WebView that
                // the app has handled the URL itself.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    // Records the page being loaded so that showSource can later check whether it
                    // is still on the detail host.
                    currentUrl = url;
                    super.onPageStarted(view, url, favicon);
                }

                public void onPageFinished(WebView view, String url) {
                    currentUrl = url;
                    // Only on an http or https page of the detail host does this inject a script
                    // that sends the whole HTML to local_obj.showSource. The content that
                    // refreshHtmlContent loads has a data: URL, which isDetailPage rejects, so the
                    // injection does not repeat.
                    if (isDetailPage(url)) {
                        view.loadUrl("javascript:window.local_obj.showSource('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
                    }
                    super.onPageFinished(view, url);
                }

            });
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);//设置WebView属性,运行执行js脚本
            webSettings.setPluginState(WebSettings.PluginState.ON);
            webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放
            webSettings.setAllowFileAccess(false);
            webSettings.setSupportZoom(true);//可以缩放
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { //适应5.0不允许http和https混合问题。
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            webView.getSettings().setUseWideViewPort(true);
            // The name "local_obj" must match the window.local_obj used in the injected script in
            // onPageFinished.
            webView.addJavascriptInterface(new InJavaScriptLocalObj(), "local_obj");
            webView.loadUrl(dataobjectBean.detailurl);
        }

        // Each list below is replaced only when the response includes it; a missing list keeps its
        // earlier contents.
        if (dataobjectBean.materialList != null) {
            material.clear();
            for (int i = 0; i < dataobjectBean.materialList.size(); i++) {
                material.add(dataobjectBean.materialList.get(i).name);
            }
            setTag(material);
        }
        if (dataobjectBean.videoList != null) {
            videoListBeans.clear();
            videoListBeans.addAll(dataobjectBean.videoList);
            videoAdapter.notifyDataSetChanged();
        }
        if (dataobjectBean.stepList != null) {
            stepListBeans.clear();
            stepListBeans.addAll(dataobjectBean.stepList);
            stepAdapter.notifyDataSetChanged();
        }
        if (dataobjectBean.workList != null) {
            workListBeans.clear();
            workListBeans.addAll(dataobjectBean.workList);
            workAdapter.notifyDataSetChanged();
        }
        if (dataobjectBean.goodsList != null) {
            goodsListBeans.clear();
            goodsListBeans.addAll(dataobjectBean.goodsList);
            goodsAdapter.notifyDataSetChanged();
        }
        // Goods not yet evaluated may come without avervaluate; the rating bar then stays empty.
        // The server score is halved for the rating bar, so "8" shows 4 stars.
        if (!StringUtil.isEmpty(dataobjectBean.avervaluate))
            score.setRating(Float.parseFloat(dataobjectBean.avervaluate) / 2);
        // The label shows the server value as received, not the halved value used by the rating
        // bar.
        avervaluate.setText(dataobjectBean.avervaluate + "分");
        valuatenum.setText(dataobjectBean.valuatenum + "人评价");

    }


    /**
     * Holds the material names shown as tags; it is cleared before each refill in setTag's caller.
     */
    List<String> material= new ArrayList<>();
    /**
     * Builds a new tag adapter over the given names each time it is called, with one TextView
     * inflated per tag. The tag click listener does nothing.
     */
    private void setTag(final List<String> tagNameList) {
        TagAdapter<String> tagTvAdapter = new TagAdapter<String>(tagNameList) {
            @Override
            public View getView(FlowLayout parent, int position, String tag) {
                TextView tv = (TextView) LayoutInflater.from(mContext)
                        .inflate(R.layout.tv_material_goods, null, false);
                tv.setText(tag);
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
            }

        };
        materialFlowLayout.setAdapter(tagTvAdapter);
        materialFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                return true;
            }
        });
    }


    @Override
    public void onClick(View v) {
        // The bundle always carries "goodsid", but only the evaluation and work cases pass it on.
        Bundle bundle = new Bundle();
        bundle.putString("goodsid", goodsid);
        switch (v.getId()) {
            case R.id.ivMore:
                new ShareFra().show(getActivity().getSupportFragmentManager(), "Menu");
                break;
            case R.id.ivCollect:
                collectProduct();
                break;
            case R.id.ivBack:
                act.finishSelf();
                break;
            case R.id.llEvaluate:
                // Tells the evaluation screen whether a video row was opened on this screen.
                bundle.putBoolean("isLook",isLook);
                ActivitySwitcher.startFragment(act, GoodsEvaluateFra.class, bundle);
                break;
            case R.id.tvWork:
                ActivitySwitcher.startFragment(act, GoodsWorkFra.class, bundle);
                break;
            case R.id.tvAddCar:
                addgoodscar();
                break;
            case R.id.tvBuyNow:
                // The buy button currently starts no action; its text only shows the price.
                break;
            default:
                break;
        }
    }

    /**
     * Replaces the web content with the captured HTML after wrapping it with AppUtil.getHtmlData.
     */
    private void refreshHtmlContent(String content) {
         /*Get a string form html data to display inside a webview*/
        webView.loadData(AppUtil.getHtmlData(content), "text/html", "UTF-8");
    }

    /**
     * Returns true only for an http or https URL whose host matches the detail host, ignoring
     * case. It returns false for a null URL, for any other scheme such as data:, or before a
     * detail URL has been set.
     */
    private boolean isDetailPage(String url) {
        // The volatile field is read once, so the null check and the comparison use the same
        // value.
        String host = detailHost;
        if (url == null || host == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && host.equalsIgnoreCase(uri.getHost());
    }

    /**
     * Bridge object that the injected script calls. showSource runs off the UI thread, so it
     * checks currentUrl again in case the page has changed. It then posts the reload, because the
     * WebView may only be used on the UI thread.
     */
    public final class InJavaScriptLocalObj {
        @JavascriptInterface
        public void showSource(String html) {
            if (!isDetailPage(currentUrl)) {
                return;
            }
            webView.post(() -> refreshHtmlContent(html));
        }
    }


    /**
     * Sends the same "goodscoll" command to both collect and uncollect. The toast reflects the
     * state before the flip, so an item that was collected shows the cancel message.
     */
    private void collectProduct() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("cmd", "goodscoll");
        params.put("uid", userId);
        params.put("goodsid", goodsid);
        mOkHttpHelper.post_json(mContext, Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (isCollected) {
                    ToastUtil.show("取消成功");
                } else {
                    ToastUtil.show("收藏成功");
                }
                isCollected = !isCollected;
                if (isCollected) {
                    ivCollect.setImageResource(R.mipmap.ic_collected);
                } else {
                    ivCollect.setImageResource(R.mipmap.ic_collect);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound view field, so the fragment no longer references views that
        // have been destroyed.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "商品详情";
    }

}
