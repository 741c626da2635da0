/*
 * Records a visit sign-in or an unplanned visit. It shows the current date and time, gets a
 * location fix through the AMap location client, and lets the user attach up to three photos, each
 * uploaded as soon as it is chosen. On submit it posts the time, address, coordinates, remark and
 * photo ids to an endpoint chosen by the type and iszhuanpai extras. The photo grid is backed by
 * list, with the add marker kept as the last entry; upload replies fill ids and pathIds, which
 * submit reads. Location fixes and the reset-location screen both write address, strict and the
 * coordinates, and submit or photo taking is refused until these are set. A successful reply is
 * posted on EventBus as a row bean so the calling list can update the row at itemPosition, and
 * then the activity finishes.
 */
package com.peldeza.finance.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.PoiItem;
import com.peldeza.finance.R;
import com.peldeza.finance.action.BaseAction;
import com.peldeza.finance.action.ImageAction;
import com.peldeza.finance.action.OderAction;
import com.peldeza.finance.bean.ErrorBean;
import com.peldeza.finance.bean.ExeciseBean;
import com.peldeza.finance.bean.ImageBean;
import com.peldeza.finance.bean.SuccessBean;
import com.peldeza.finance.bean.VisitBean;
import com.peldeza.finance.event.PhotoEvent;
import com.peldeza.finance.myinterface.DialogClickListner;
import com.peldeza.finance.utils.ActivityManager;
import com.peldeza.finance.utils.Constant;
import com.peldeza.finance.utils.ImageTool;
import com.peldeza.finance.utils.MyApplication;
import com.peldeza.finance.utils.MyUtil;
import com.peldeza.finance.utils.PermissionUtils;
import com.peldeza.finance.utils.ToastUtil;
import com.peldeza.finance.view.HeadConDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/*
 * 开始签到
 * 新建计划外走访客户
 * 拜访签到
 */
public class SignActivity extends MyBaseActivity implements DialogClickListner, AMapLocationListener {
    @BindView(R.id.iv_title_backtwo)
    ImageView ivTitleBacktwo;
    @BindView(R.id.tv_titletwo)
    TextView tvTitletwo;
    @BindView(R.id.tv_assign_date)
    TextView tvAssignDate;
    @BindView(R.id.tv_assign_address)
    TextView tvAssignAddress;

    @BindView(R.id.gd_assign)/* GridView */
            GridView gdAssign;
    @BindView(R.id.tv_assign_reset)/* 重新定位的按钮 */
            TextView tvAssignReset;
    @BindView(R.id.et_assign_remark)
            EditText etAssignRemark;
    @BindView(R.id.tv_assign_name)
    TextView tvAssignName;
    @BindView(R.id.tv_assigin_commit)
            TextView tvAssiginCommit;

    private StringBuilder date;/* 日期 */
    private String week;/* 星期 */
    private StringBuilder time;/* 时间 */
    private String address;/* 详细地址 */
    private String strict;/* 地点名称 */
    private double latitude;/* 纬度 */
    private double longitude;/* 经度 */
    /**
     * Copy of the last device fix, kept apart from latitude and longitude, which a picked POI
     * overwrites; the reset screen is always opened at this point.
     */
    private double templatitude;
    private double templongitude;
    /**
     * City code of the last device fix, handed to the reset-location screen.
     */
    private String cityCode;
    //定位
    /**
     * 定位需要的对象
     */
    public AMapLocationClient mlocationClient;
    /**
     * 定位需要的参数
     */
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Grid slots including the add marker, so three photos plus the marker fill the grid; this is
     * why the limit message says three.
     */
    private static final int IMG_COUNT = 4;
    private List<String> list;/* 存放图片路径 */
    private GVAdapter adapter;
    /**
     * Request codes for onActivityResult; RESET below is the third.
     */
    private static final int SELECT_PIC = 0, TACK_PHOTO = 1;
    private ImageBean imageBean;
    private List<String> ids;/* 图片id */
    /**
     * Lets a deleted photo's server id be removed from ids. A path gets an entry only once its
     * upload has returned.
     */
    private HashMap<String, String> pathIds = new HashMap<>();/* 图片路径对应的图片id */
    /**
     * Filled from ids by index at submit time, with an empty string for each missing index.
     */
    private String imageIdOne, imageIdTwo, imageIdThree;
    private ImageAction imageAction;
    private File file;/* 文件对象，网络请求用 */
    private String theme;/* 水印主题 */
    /**
     * Sentinel entry in list that draws the add button instead of a photo.
     */
    private static final String IMG_ADD_TAG = "a";
    private PoiItem poiItem;
    private static final int RESET = 3;
    private String iszhuanpai;
    private String id;
    private String name;
    private String cName;
    private int type = -1;/* 1为新建计划外走访客户;3为走访客户签到;其他为拜访签到 */
    /**
     * Row index from the caller's intent, sent back unchanged in the posted row bean so the caller
     * knows which row to update.
     */
    private int itemPosition = -1;
    private int activityType = -1;/* 2时通知计划列表，其他通知拜访列表 */
    private int minute;/* 分钟 */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_startvisit);
        ButterKnife.bind(this);
        tvAssignAddress.setClickable(false);
        ActivityManager.getActivityManager().pushActivity(this);
        // An absent extra leaves -1, which takes the plain visit sign-in branch everywhere type is
        // tested.
        type = getIntent().getIntExtra("type", -1);
        activityType = getIntent().getIntExtra("activityType", -1);
        iszhuanpai = getIntent().getStringExtra("iszhuanpai");
        cName = getIntent().getStringExtra("cname");
        // ids is shared through MyApplication rather than created here, so submit reads whatever
        // ids that list holds.
        ids = MyApplication.getIds();
        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        itemPosition = getIntent().getIntExtra("position", -1);
        if (TextUtil.isEmpty(name)) {
            tvAssignName.setVisibility(View.GONE);
        } else {
            tvAssignName.setText(name);
        }
        if (type == 1) {
            tvTitletwo.setText("新建计划外走访客户信息");
            tvAssiginCommit.setText("提交");
        } else {
            tvTitletwo.setText("开始拜访");
            tvAssiginCommit.setText("开始拜访");
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Calendar.MONTH counts from zero, hence the plus one; month and day are not zero-padded.
        date = new StringBuilder().append(calendar.get(Calendar.YEAR)).append(".").append(calendar.get(Calendar.MONTH) + 1).append(".").append(calendar.get(Calendar.DAY_OF_MONTH));
        minute = calendar.get(Calendar.MINUTE);
        // Only the minute is padded: 9:05 stays "9:05" rather than "9:5", while the hour is never
        // padded.
        if (minute < 10) {
            time = new StringBuilder().append(calendar.get(Calendar.HOUR_OF_DAY)).append(":").append("0").append(minute);
        } else {
            time = new StringBuilder().append(calendar.get(Calendar.HOUR_OF_DAY)).append(":").append(minute);
        }
        week = MyUtil.getWeek(calendar.get(Calendar.DAY_OF_WEEK));/* 星期 */
        tvAssignDate.setText(date + " " + week + " " + time);
        // initData must run before photo events arrive, because they read and change list and the
        // adapter.
        initData();
        setUpMap();
        // Registration is paired with the unregister in onDestroy; without it PhotoEvent posts
        // never reach onEventMainThread.
        EventBus.getDefault().register(this);
        PermissionUtils.getInstanc().requesPermissions(this, permissionHandler, 1, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mlocationClient is non-null here because setUpMap in onCreate always creates it; it is
        // nulled after onDestroy so no callback keeps using it.
        mlocationClient.unRegisterLocationListener(this);
        mlocationClient.stopLocation();
        mlocationClient.onDestroy();
        mlocationClient = null;
        EventBus.getDefault().unregister(this);
        ActivityManager.getActivityManager().popActivity(this);
    }

    private void upLoad(String path) {
        file = new File(path);
        // 500 * 1024 = 512000 bytes. A larger file is replaced by a compressed copy; an empty
        // result means the image could not be decoded, and nothing is uploaded.
        if (file.length() > 500 * 1024) {/* 若图片大于500KB，则上传压缩后的图片 */
            String smallPath = ImageTool.getSmallBitmap(path);
            if (TextUtil.isEmpty(smallPath)) {
                ToastUtil.show(SignActivity.this, "图片格式错误");
                return;
            }
            file = new File(smallPath);
        }
        // Multipart form fields for the upload request; the session id is added so the server
        // accepts the request.
        HashMap map = new HashMap<>();
        map.put("JSESSIONID", MyApplication.getJsessionid());
        map.put("dir", "/upload/2017-09-14");
        map.put("file", file);
        map.put("name", file.getName());/* 文件名 */
        map.put("type", "image/jpeg");
        map.put("lastModifiedDate", "");
        map.put("size", "");
        imageAction = new ImageAction();
        // The upload runs asynchronously. The returned image id is appended to ids and recorded
        // against its path while that photo is still in the grid, so ids fills in response order.
        final String key = path;
        @SuppressLint("HandlerLeak")
        Handler uploadHandler = new Handler() {
            @Override
            public void dispatchMessage(Message msg) {
                // Only a successful upload reply is handled here; every other message goes to the
                // shared handler, which shows the error toast.
                if (msg.what == BaseAction.SUCCESS && msg.arg1 == R.id.thread_upload) {
                    imageBean = (ImageBean) msg.obj;
                    // If the path was never added to the grid, or was deleted before the reply
                    // came back, list no longer contains it, so its id is dropped rather than
                    // submitted.
                    if (imageBean != null && imageBean.getResult() != null && list.contains(key)) {
                        String imageId = imageBean.getResult().getId();
                        pathIds.put(key, imageId);
                        ids.add(imageId);
                    }
                } else {
                    handler.dispatchMessage(msg);
                }
            }
        };
        imageAction.upLoadFile(Constant.BASE_URL + Constant.UPLOAD, map, uploadHandler, R.id.thread_upload, SignActivity.this);
        // Only clears the field; the upload already holds the File through map.
        file = null;
    }

    private void setUpMap() {
        // The client and its options are built once; later calls only restart location on the same
        // client.
        if (null == mlocationClient) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置需要返回地址信息
            mLocationOption.setNeedAddress(true);
            //设置连接超时时间
            mLocationOption.setHttpTimeOut(30 * 1000);
            //获取最近的一次定位结果
            mLocationOption.setOnceLocationLatest(true);
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
        }
        // 开始定位
        mlocationClient.startLocation();
    }

    /**
     * list is created only on the first call, so calling this again keeps the photos already
     * chosen.
     */
    private void initData() {
        if (list == null) {
            list = new ArrayList<>();
            list.add(IMG_ADD_TAG);
        }
        adapter = new GVAdapter();
        gdAssign.setAdapter(adapter);
        gdAssign.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // strict is set by a location fix or a picked POI and goes into the camera
                // watermark, so photos are refused until a location exists.
                if (TextUtil.isEmpty(strict)) {
                    ToastUtil.show(SignActivity.this, "获取定位失败，请重新定位");
                    return;
                }
                if (headConDialog == null) {
                    headConDialog = new HeadConDialog(SignActivity.this, R.style.dialog);
                }
                // Both camera and storage permission are needed; without them the tap only
                // requests them, and the user must tap again after granting.
                if (MyUtil.hasPermision(SignActivity.this, Manifest.permission.CAMERA) && MyUtil.hasPermision(SignActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    if (list.get(position).equals(IMG_ADD_TAG)) {
                        // The marker is last, so a size below 4 means at most two photos; with
                        // three photos plus the marker the dialog is not shown.
                        if (list.size() < IMG_COUNT) {
                            headConDialog.show();
                        } else {
                            ToastUtil.show(SignActivity.this, "最多只能上传3张照片");
                        }
                    } else {
                        // Tapping an existing photo opens it full size by its file path.
                        Intent intent = new Intent(SignActivity.this, BigBitmapActivity.class);
                        intent.putExtra("path", list.get(position));
                        startActivity(intent);
                    }
                } else {
                    PermissionUtils.getInstanc().requesPermissions(SignActivity.this, permissionHandler, 4, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            }
        });
        refreshAdapter();
    }

    @Subscribe
    public void onEventMainThread(PhotoEvent photoEvent) {
        String path = photoEvent.getPath();
        // An event with a path delivers a finished photo. An event without one asks for a source:
        // type 1 opens the camera, anything else opens the gallery.
        if (!TextUtil.isEmpty(path)) {/* 获取图片的路径 */
            // The upload starts before the size check. When the grid is full the path is not
            // added, so the upload handler finds it missing from list and records no id.
            upLoad(path);
            if (list.size() == IMG_COUNT) {
                removeItem();
                refreshAdapter();
                return;
            }
            // Drops the trailing marker, then appends the photo and the marker again, e.g. [p1, a]
            // becomes [p1, p2, a].
            removeItem();
            list.add(path);
            list.add(IMG_ADD_TAG);
            refreshAdapter();
        } else {
            if (photoEvent.getType() == 1) {/* 拍照 */
                Intent intent = new Intent("com.peldeza.finance.camera.CameraAction");
                // Date, time, week, location name, person name and theme are passed to the camera
                // screen for its watermark.
                intent.putExtra("time", time.toString());
                intent.putExtra("date", date.toString());
                intent.putExtra("week", week);
                intent.putExtra("address", strict);
                intent.putExtra("name", name);
                intent.putExtra("theme", theme);
                startActivityForResult(intent, TACK_PHOTO);
            } else {/* 选择本地图片 */
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                startActivityForResult(intent, SELECT_PIC);
            }
        }
    }

    /**
     * Shared reply handler for submit requests, and for upload messages that uploadHandler passes
     * on.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg.what == BaseAction.SUCCESS) {
                switch (msg.arg1) {
                    // All three submit request ids share one reply path; they differ only in which
                    // bean is posted.
                    case R.id.thread_addSchedule:/* 新建计划外走访客户 */
                    case R.id.thread_visitAssign:/* 拜访签到 */
                    case R.id.thread_workerSign:/* 科技员走访客户签到 */
                        try {
                            successBean = MyUtil.parseJSON(msg.obj, SuccessBean.class);
                            // The status code is compared as a string. Any other code leaves the
                            // activity open, and only the server message is shown.
                            if ("200".equals(successBean.getResult().getStatusCode())) {
                                // Reply for the plan list: an exercise row marked as signed at
                                // itemPosition.
                                if (activityType == 2) {/* 新建计划外走访客户 */
                                    ExeciseBean.ResultBean.RowsBean rowsBean = new ExeciseBean.ResultBean.RowsBean();
                                    rowsBean.setType(1);/* 区分是普通新建和拜访签到 */
                                    rowsBean.setStatus("0");
                                    rowsBean.setIssign("1");
                                    rowsBean.setCurrentPosition(itemPosition);
                                    EventBus.getDefault().post(rowsBean);
                                } else {/* 拜访签到 */
                                    // Reply for the visit list: a visit row at itemPosition, with
                                    // the address as currently shown in the text view.
                                    VisitBean.ResultBean.RowsBean rowsBean = new VisitBean.ResultBean.RowsBean();
                                    rowsBean.setUpdateType("3");
                                    rowsBean.setPosition(itemPosition);
                                    rowsBean.setStatus("0");
                                    rowsBean.setIszhuanpai(iszhuanpai);
                                    rowsBean.setInaddr(tvAssignAddress.getText().toString());
                                    EventBus.getDefault().post(rowsBean);
                                }
                                // The toast below is still shown after finish, because it runs in
                                // the same call.
                                finish();
                            }
                            ToastUtil.show(SignActivity.this, successBean.getResult().getMessage());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            } else {
                // Failures carry an ErrorBean with a server message when one exists; any other
                // payload counts as a network error.
                if (msg.obj instanceof ErrorBean) {
                    errorBean = (ErrorBean) msg.obj;
                    ToastUtil.show(SignActivity.this, errorBean.getMessage());
                } else {
                    ToastUtil.show(SignActivity.this, "网络异常");
                }
            }
        }
    };

    private class GVAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            // Items are read straight from list by position, so getItem and getItemId go unused by
            // this class.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(getApplication()).inflate(R.layout.griditem_assign, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.imageView = convertView.findViewById(R.id.main_gridView_item_photo);
                viewHolder.checkBox = convertView.findViewById(R.id.main_gridView_item_cb);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Photo entries show a thumbnail decoded from the file on every bind, plus a visible
            // delete checkbox; the marker shows the upload icon with the checkbox hidden.
            String str = list.get(position);
            if (!str.equals(IMG_ADD_TAG)) {/* 非“添加”图片标记 */
                viewHolder.checkBox.setVisibility(View.VISIBLE);
                Bitmap bmp = ImageTool.createImageThumbnail(str);
                viewHolder.imageView.setImageBitmap(bmp);
            } else {
                viewHolder.checkBox.setVisibility(View.GONE);
                viewHolder.imageView.setImageResource(R.mipmap.upload);
            }
            /* 删除单张图片 */
            viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {

                // position is fixed when this view is bound; refreshAdapter rebinds every cell
                // after a removal, so later taps use the new indices.
                public void onClick(View v) {
                    // The id recorded for this photo's path is removed, if its upload has
                    // returned one.
                    String removedId = pathIds.remove(list.get(position));
                    if (removedId != null) {
                        ids.remove(removedId);
                    }
                    // Removing by index leaves the marker last, since the marker's checkbox is
                    // hidden and cannot be clicked.
                    list.remove(position);
                    refreshAdapter();
                }
            });
            return convertView;
        }

        private class ViewHolder {
            CheckBox checkBox;
            ImageView imageView;
        }
    }

    /**
     * Recreates list or the adapter if either is null, then redraws the grid from list.
     */
    private void refreshAdapter() {
        if (list == null) {
            list = new ArrayList<String>();
        }
        if (adapter == null) {
            adapter = new GVAdapter();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClickSure() {
        // Camera branch of the photo-source dialog: the same watermark extras as the PhotoEvent
        // path, but without theme.
        Intent intent = new Intent("com.peldeza.finance.camera.CameraAction");
        intent.putExtra("time", time.toString());
        intent.putExtra("date", date.toString());
        intent.putExtra("week", week);
        intent.putExtra("address", strict);
        intent.putExtra("name", name);
        startActivityForResult(intent, TACK_PHOTO);
    }

    @Override
    public void onClickCancle() {
        // Gallery branch of the photo-source dialog; the chosen image comes back under SELECT_PIC.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, SELECT_PIC);
    }

    @SuppressLint("HandlerLeak")
    private Handler permissionHandler = new Handler() {
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.arg1) {
            }
        }
    };

    /**
     * Drops the trailing marker before a photo is appended. A full grid or an empty list is left
     * unchanged, so callers check for a full grid first.
     */
    private void removeItem() {
        if (list.size() == IMG_COUNT || list.size() == 0) {
            return;
        } else {
            list.remove(list.size() - 1);
        }
    }

    @OnClick({R.id.iv_title_backtwo, R.id.tv_assigin_commit, R.id.tv_assign_address, R.id.tv_assign_reset})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.iv_title_backtwo:
                finish();
                break;
            case R.id.tv_assign_address:/* 重新定位 */
                // The address view is clickable only after a failed fix; it is disabled again
                // while locating, so taps cannot restart the client twice.
                tvAssignAddress.setClickable(false);
                tvAssignAddress.setText("定位中...");
                mlocationClient.startLocation();
                break;
            case R.id.tv_assign_reset:
                // Both reset and submit need an address from a fix with an address or from a
                // picked POI.
                if (TextUtil.isEmpty(address)) {
                    ToastUtil.show(SignActivity.this, "定位失败，请重新定位");
                    return;
                }
                intent = new Intent(this, LocationResetActivity.class);
                intent.putExtra("latitude", templatitude);
                intent.putExtra("longitude", templongitude);
                intent.putExtra("citycode", cityCode);
                startActivityForResult(intent, RESET);
                break;
            case R.id.tv_assigin_commit:/* 提交 */
                if (TextUtil.isEmpty(address)) {
                    ToastUtil.show(SignActivity.this, "定位失败，请重新定位");
                    return;
                }
                // Each index is read separately, so one or two uploaded photos still submit. For
                // example, a single id gives photo1 that id and the other two empty strings.
                try {
                    imageIdOne = ids.get(0);
                } catch (Exception e) {
                    imageIdOne = "";
                }
                try {
                    imageIdTwo = ids.get(1);
                } catch (Exception e) {
                    imageIdTwo = "";
                }
                try {
                    imageIdThree = ids.get(2);
                } catch (Exception e) {
                    imageIdThree = "";
                }
                map = getMap();
                // intime is the moment of submit, not the time shown when the screen opened.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                map.put("intime", simpleDateFormat.format(new Date()).toString());
                map.put("inaddr", address);
                map.put("inlongitude", "" + longitude);
                map.put("inlatitude", "" + latitude);
                map.put("inremark", etAssignRemark.getText().toString());
                // The technician sign-in endpoint uses photoid keys; every other endpoint uses
                // photo keys.
                if (type == 3) {
                    map.put("photoid1", imageIdOne);
                    map.put("photoid2", imageIdTwo);
                    map.put("photoid3", imageIdThree);
                } else {
                    map.put("photo1", imageIdOne);
                    map.put("photo2", imageIdTwo);
                    map.put("photo3", imageIdThree);
                }
                // Endpoint choice: type 1 creates the unplanned visit and sends no id; type 3 uses
                // the worker sign-in; otherwise iszhuanpai "2" uses the GX sign-in unless cname
                // matches the logged-in name; everything else uses the plain visit sign-in.
                if (type == 1) {/* 计划外走访客户 */
                    oderAction = new OderAction(Constant.BASE_URL + Constant.ADDSCHEDULE, map, this, R.id.thread_addSchedule);
                } else {/* 拜访签到 */
                    map.put("id", id);
                    if (type == 3) {/* 科技员走访客户 */
                        oderAction = new OderAction(Constant.BASE_URL + Constant.WORKERSIGN, map, this, R.id.thread_workerSign);
                    } else {
                        if ("2".equals(iszhuanpai)) {/* 国信走访客户 */
                            if (!TextUtil.isEmpty(cName) && cName.equals(MyApplication.getName())) {
                                oderAction = new OderAction(Constant.BASE_URL + Constant.VISITASSIGN, map, this, R.id.thread_visitAssign);
                            } else {
                                oderAction = new OderAction(Constant.BASE_URL + Constant.GXVISITASSIGN, map, this, R.id.thread_visitAssign);
                            }
                        } else {
                            oderAction = new OderAction(Constant.BASE_URL + Constant.VISITASSIGN, map, this, R.id.thread_visitAssign);
                        }
                    }
                }
                // The reply arrives in handler under the request id passed to OderAction above.
                oderAction.internet(handler);
                break;
        }
    }

    private HeadConDialog headConDialog;

    /**
     * 定位回调方法
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // Error code 0 is the only success code; every other code, like a null location,
            // clears address so submit stays blocked.
            if (amapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                Log.e("LOG_TAG", "定位成功");
                try {
                    tvAssignAddress.setClickable(false);
                    amapLocation.getLocationType();
                    latitude = amapLocation.getLatitude();//获取纬度
                    longitude = amapLocation.getLongitude();//获取经度
                    // The device fix is copied to the temp coordinates, which a picked POI later
                    // leaves unchanged.
                    templatitude = latitude;
                    templongitude = longitude;
                    cityCode = amapLocation.getCityCode();
                    address = amapLocation.getAddress();
                    // A fix without an address leaves address empty, so submit stays blocked and
                    // the view becomes clickable to locate again.
                    if (TextUtil.isEmpty(address)) {
                        tvAssignAddress.setText("定位失败，请重新定位");
                        tvAssignAddress.setClickable(true);
                    } else {
                        tvAssignAddress.setText(address);
                        // Location is stopped only once an address is found, so a fix without an
                        // address leaves the client running.
                        mlocationClient.stopLocation();
                    }

                    // strict is set even when the address came back empty, so photos can be taken
                    // while submit is still blocked.
                    strict = amapLocation.getCity() + "·" + amapLocation.getPoiName();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Log.e("LOG_TAG", "定位失败");
                address = "";
                tvAssignAddress.setText("定位失败，请重新定位");
                tvAssignAddress.setClickable(true);
                Log.e("AmapError", "location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
            }
        } else {
            Log.e("LOG_TAG", "定位失败2");
            address = "";
            tvAssignAddress.setText("定位失败，请重新定位");
            tvAssignAddress.setClickable(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or picker returns no data and is ignored before resultCode is checked.
        if (data == null) {
            System.out.println("data null");
            return;
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SELECT_PIC:
                    String path = ImageTool.getImageAbsolutePath(this, data.getData());
                    Log.e("LOG_TAG", path);
                    // Unlike the event path, the size check here comes before the upload, so a
                    // full grid uploads nothing.
                    if (list.size() == IMG_COUNT) {
                        removeItem();
                        refreshAdapter();
                        return;
                    }
                    upLoad(path);
                    removeItem();
                    list.add(path);
                    list.add(IMG_ADD_TAG);
                    refreshAdapter();
                    break;
                case TACK_PHOTO:
                    break;
                case RESET:/* 定位 */
                    poiItem = data.getParcelableExtra("poi");
                    // The displayed address is province, city, district and snippet joined with no
                    // separator; strict becomes the POI title for later watermarks.
                    address = poiItem.getProvinceName() + poiItem.getCityName() + poiItem.getAdName() + poiItem.getSnippet();
                    strict = poiItem.getTitle();
                    tvAssignAddress.setText(address);
                    // Only the submitted coordinates change; templatitude and templongitude keep
                    // the device fix for the next reset.
                    latitude = poiItem.getLatLonPoint().getLatitude();
                    longitude = poiItem.getLatLonPoint().getLongitude();
                    break;
                default:
                    break;
            }
        }
    }
}
