/*
 * Collects a text and one uploaded image for each item of an order, then submits them as the
 * order's evaluation. The order detail fills goodsListBeans for the list adapter and builds
 * workList, which holds one entry per item in the same order, so a row index addresses both lists.
 * Picking an image records the row in doPosition, checks permissions where needed, opens the
 * picker, previews the result on that row, and uploads it. The server's reference is then stored
 * in that row's entry. Submitting needs text and an image on every row, and a successful submit
 * sends EVT_DOORDER and closes the screen.
 */
package com.dorrivik.zuche.ui.fragment.order;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorrivik.zuche.R;
import com.dorrivik.zuche.bean.DataobjectBean;
import com.dorrivik.zuche.bean.GoodsListBean;
import com.dorrivik.zuche.bean.ImageItem;
import com.dorrivik.zuche.bean.ResultBean;
import com.dorrivik.zuche.bean.UpLoadImageBean;
import com.dorrivik.zuche.bean.WorkListBean;
import com.dorrivik.zuche.biz.EventCenter;
import com.dorrivik.zuche.http.SpotsCallBack;
import com.dorrivik.zuche.http.Url;
import com.dorrivik.zuche.imageloader.GlideEngine;
import com.dorrivik.zuche.ui.fragment.TitleFragment;
import com.dorrivik.zuche.ui.fragment.order.adapter.EvaluateGoodsAdapter;
import com.dorrivik.zuche.utils.ListUtil;
import com.dorrivik.zuche.utils.StringUtil;
import com.dorrivik.zuche.utils.ToastUtil;
import com.dorrivik.zuche.view.FeedBackGridView;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionGrant;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import top.zibin.luban.Luban;

public class EvaluateOrderFra extends TitleFragment {
    /**
     * Request code that onActivityResult matches to recognize the picker's result.
     */
    private static final int REQUEST_IMAGE = 2;
    private String ordernum;
    Unbinder unbinder;
    List<GoodsListBean> goodsListBeans;
    /**
     * The adapter shares the goodsListBeans list, so changing the list and then notifying
     * refreshes the rows.
     */
    EvaluateGoodsAdapter orderGoodsAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.submitTv)
    TextView submitTv;

    @BindView(R.id.gvPic)
    FeedBackGridView gvPic;
    /**
     * Temporary list rebuilt on each picker result. Only its first item is copied into the chosen
     * row.
     */
    private ArrayList<ImageItem> reasonSelectPath = new ArrayList<>();
    private ArrayList<String> mSelectPath = new ArrayList<>();

    @BindView(R.id.etRefundDesc)
    EditText etRefundDesc;

    private int currentImage = -2;


    /**
     * Index-aligned with goodsListBeans: entry i holds the goods id, text and uploaded image
     * reference for row i.
     */
    List<WorkListBean> workList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_order_evaluate, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        initView();
        return rootView;
    }


    private void initView() {
        ordernum = getArguments().getString("ordernum");
        goodsListBeans = new ArrayList<>();
        orderGoodsAdapter = new EvaluateGoodsAdapter(act, goodsListBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(orderGoodsAdapter);
        orderGoodsAdapter.setOnItemClickListener(new EvaluateGoodsAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {

            }

            @Override
            public void onAddImageListencer(int doPosition) {
                // The row is recorded before the permission check and the picker, because
                // onActivityResult and uploadImage read it to find where the image belongs.
                EvaluateOrderFra.this.doPosition = doPosition;
                // From Android 6.0 on, permissions are granted at runtime. On older versions they
                // are granted at install, so the picker opens directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPmsExternalStorage();
                } else {
                    pmsExternalStorageSuccess();
                }
            }

            @Override
            public void onDeleteImageListener(int doPosition) {
                // A row holds at most one image, so removing index 0 clears its preview.
                goodsListBeans.get(doPosition).reasonSelectPath.remove(0);
                // The uploaded reference is cleared together with the preview, so submitting
                // requires a new image for this row.
                workList.get(doPosition).image = null;
                orderGoodsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onInputTextListener(int doPosition, String s) {
                // Text is saved on every change, so workList always holds the latest input when
                // submit is pressed.
                workList.get(doPosition).content = s;
            }

        });
        submitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderevaluate();
            }
        });

        myorderdetail();
    }


    private void myorderdetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "myorderdetail");
        map.put("uid", userId);
        map.put("ordernum", ordernum);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.dataobject == null) {
                    return;
                }
                DataobjectBean dataobjectBean = resultBean.dataobject;
                // dataobjectBean.goodsList is appended to the adapter's own list, so the notify
                // call shows the new rows.
                goodsListBeans.addAll(dataobjectBean.goodsList);
                orderGoodsAdapter.notifyDataSetChanged();
                // One entry per row is created in the same order, which keeps row indexes valid
                // for both lists.
                for (int i = 0; i < goodsListBeans.size(); i++) {
                    WorkListBean workListBean = new WorkListBean();
                    workListBean.goodsid = goodsListBeans.get(i).goodsid;
                    workList.add(workListBean);
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    // orderevaluate(订单评价)
    private void orderevaluate() {

        // Stops at the first incomplete row and checks text before image. A row with neither shows
        // only the text message.
        for (int i = 0; i < workList.size(); i++) {
            if (StringUtil.isEmpty(workList.get(i).content)) {
                ToastUtil.show("请输入作品心得");
                return;
            }
            if (StringUtil.isEmpty(workList.get(i).image)) {
                ToastUtil.show("请上传作品图片");
                return;
            }
        }


        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "orderevaluate");
        map.put("ordernum", ordernum);
        map.put("uid", userId);
        // The whole workList is sent: goods id, text and image reference for each row.
        map.put("workList", workList);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // CzOrderDetailFra is registered for this event and finishes its activity when it
                // arrives. This fragment then finishes its own activity.
                eventCenter.sendType(EventCenter.EventType.EVT_DOORDER);
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "上传作品";
    }


    private void checkPmsExternalStorage() {
        // Code 1003 must match the @PermissionGrant value below and the case in the permission
        // proxy, which calls pmsExternalStorageSuccess on a grant.
        MPermissions.requestPermissions(this, 1003, Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @PermissionGrant(1003)
    public void pmsExternalStorageSuccess() {

        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .imageSpanCount(3)
                .isCamera(true)
                .sizeMultiplier(0.5f)
                .compress(true)
                .minimumCompressSize(100)
                .enableCrop(true)
                .freeStyleCropEnabled(true)
                .showCropFrame(true)
                .synOrAsy(true)
                .forResult(REQUEST_IMAGE);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermissions passes the result to EvaluateOrderFra$$PermissionProxy, which calls
        // pmsExternalStorageSuccess when code 1003 is granted.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Row of the latest add-image tap. It is shared by onActivityResult and uploadImage.
     */
    private int doPosition;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or unrelated result leaves the row's preview and uploaded reference
        // unchanged.
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            mSelectPath.clear();
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            for (int i = 0; i < result.size(); i++) {
                // The cropped path is used because enableCrop is on in the picker setup.
                mSelectPath.add(result.get(i).getCutPath());
            }
            StringBuilder sb = new StringBuilder();
            reasonSelectPath.clear();
            for (String p : mSelectPath) {
                ImageItem item = new ImageItem();
                item.setThumbnailPath(p);
                sb.append(p).append("\n");
                reasonSelectPath.add(item);
            }
            // The row's preview is replaced, not added to, so each row keeps exactly one image
            // after a pick.
            goodsListBeans.get(doPosition).reasonSelectPath.clear();
            goodsListBeans.get(doPosition).reasonSelectPath.add(reasonSelectPath.get(0));
            orderGoodsAdapter.notifyDataSetChanged();
            // Upload starts after the preview is shown. The row has no image reference for the
            // submit check until the upload succeeds.
            uploadImage(mSelectPath);
        }


    }

    private void uploadImage(List<String> pathList) {
        // The row is captured now, so a later tap that changes doPosition while the upload runs
        // cannot redirect this result.
        final int row = doPosition;
        List<File> fileList = new ArrayList<>();
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.addAll(pathList);
        try {
            // Luban compresses synchronously through get(). On IOException fileList stays empty,
            // no "file" part is added, and the upload is still sent.
            fileList.addAll(Luban.with(getContext()).load(arrayList).get());
        } catch (IOException e) {
            e.printStackTrace();
        }
        Map<String, List<File>> fileMap = new HashMap<>();
        if (!ListUtil.isEmpty(fileList)) {
            // Sent under the part name "file" only when compression produced files.
            fileMap.put("file", fileList);
        }
        mOkHttpHelper.post_file(mContext, Url.THE_SERVER_UPLOADIMAGE, fileMap,
                new SpotsCallBack<UpLoadImageBean>(mContext) {

                    @Override
                    public void onSuccess(Response response, UpLoadImageBean resultBean) {
                        if (resultBean.dataobject == null) {
                            return;
                        }
                        // The returned reference goes to the row the image was picked for.
                        workList.get(row).image = resultBean.dataobject;
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                    }
                });
    }


}
