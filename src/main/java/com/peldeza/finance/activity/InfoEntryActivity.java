/*
 * Shows one record, chosen by the "id" intent extra and fetched from the server when the screen
 * opens, and in edit mode lets the user add text and up to three photos, then submit them. Network
 * replies come back as Messages to handler, routed by the request id in arg1, and the detail reply
 * fills the views through updateUI. Photos arrive from PhotoEvent posts or a gallery result, go
 * through upLoad, and are added to list, the grid's backing data. photomap and ids track each
 * uploaded photo's server id, so removing a photo in the grid drops its id before submit. Uploads
 * need the detail reply first, since each one carries the record's id.
 */
package com.peldeza.finance.activity;

import android.Manifest;
import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldeza.finance.R;
import com.peldeza.finance.action.BaseAction;
import com.peldeza.finance.action.ImageAction;
import com.peldeza.finance.action.OderAction;
import com.peldeza.finance.bean.ErrorBean;
import com.peldeza.finance.bean.ExeciseDetailBean;
import com.peldeza.finance.bean.ImageBean;
import com.peldeza.finance.bean.SuccessBean;
import com.peldeza.finance.event.PhotoEvent;
import com.peldeza.finance.utils.ActivityManager;
import com.peldeza.finance.utils.Constant;
import com.peldeza.finance.utils.ImageTool;
import com.peldeza.finance.utils.MyApplication;
import com.peldeza.finance.utils.MyUtil;
import com.peldeza.finance.utils.PermissionUtils;
import com.peldeza.finance.utils.ToastUtil;
import com.peldeza.finance.view.HeadConDialog;
import com.peldeza.finance.view.MyGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @describe：信息录入界面
 **/

public class InfoEntryActivity extends MyBaseActivity {

    @BindView(R.id.iv_title_backtwo)
    ImageView ivTitleBacktwo;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.tv_entryinfo_num)
    TextView tvEntryinfoNum;
    @BindView(R.id.tv_entryinfo_name)
    TextView tvEntryinfoName;
    @BindView(R.id.tv_entryinfo_starttime)
    TextView tvEntryinfoStarttime;
    @BindView(R.id.tv_entryinfo_endtime)
    TextView tvEntryinfoEndtime;
    @BindView(R.id.tv_entryinfo_address)
    TextView tvEntryinfoAddress;
    @BindView(R.id.tv_entryinfo_tag1)
    TextView tvEntryinfoTag1;
    @BindView(R.id.tv_entryinfo_tag2)
    TextView tvEntryinfoTag2;
    @BindView(R.id.tv_entryinfo_tag3)
    TextView tvEntryinfoTag3;
    @BindView(R.id.tv_titletwo)
    TextView tvTitletwo;
    @BindView(R.id.ll_entryinfo_tag1)
    LinearLayout llEntryinfoTag1;
    @BindView(R.id.ll_entryinfo_one)
    LinearLayout llEntryinfoOne;
    @BindView(R.id.ll_entryinfo_tag3)
    LinearLayout llEntryinfoTag3;
    @BindView(R.id.ll_entryinfo_two)
    LinearLayout llEntryinfoTwo;
    @BindView(R.id.gd_entryinfo)
    GridView gdEntryinfo;
    @BindView(R.id.et_entryinfo_detail)
    EditText etEntryinfoDetail;
    @BindView(R.id.iv_entryinfo_doneone)
    ImageView ivEntryinfoDoneone;
    @BindView(R.id.iv_entryinfo_donetwo)
    ImageView ivEntryinfoDonetwo;
    @BindView(R.id.iv_entryinfo_donethree)
    ImageView ivEntryinfoDonethree;
    @BindView(R.id.ll_visitdetail_result)
    LinearLayout llVisitdetailResult;

    private StringBuilder time;
    private StringBuilder date;
    private String week;
    private int minute;
    private Intent intent;
    /**
     * Record id from the launching intent; it is sent with the detail query and the submit, and
     * handed to the customer and worker list screens.
     */
    private String id;
    private String name;
    private String strict;
    private String address;
    /**
     * Null until the detail query parses; upLoad refuses to run before then because each upload
     * sends this record's id.
     */
    private ExeciseDetailBean execiseDetailBean;
    /**
     * Created on the first grid tap and reused afterwards.
     */
    private HeadConDialog headConDialog;
    /**
     * Unused by the shown code; photo ids are tracked by their entry in list, in photomap.
     */
    private int photoposition =  1;
    private static final int SELECT_PIC = 0;//相册选择
    private static final int TACK_PHOTO = 1;//拍摄
    private static final int RESET = 3;
    private GVAdapter adapter;
    /**
     * Grid data: local file paths, download URLs from updateUI, and IMG_ADD_TAG kept as the last
     * entry; initData starts it as just the add tag.
     */
    private List<String> list;
    /**
     * Keyed by the exact list entry, so the grid's checkbox can find the id to drop from ids;
     * filled by updateUI for loaded photos and by the upload handler once an upload returns.
     */
    private Map<String, String> photomap = new HashMap<>();/* 图片路径对应的图片id */
    /**
     * onCreate shows the editable layout for every value except 2, while updateUI fills the grid
     * only for 1 and uses the three image views otherwise.
     */
    private int type=-1;  //1 提交参数 2 浏览
    /**
     * Four entries means three photos plus the add tag, and getCount then shows only the first
     * three, hiding the add cell.
     */
    private static final int IMG_COUNT = 4;//图片列表上限（含添加按钮）
    /**
     * Compared with equals in the item click and in getView to tell the add cell from a photo.
     */
    private static final String IMG_ADD_TAG = "a";
    private String imageIdOne;
    private String imageIdTwo;
    private String imageIdThree;
    /**
     * Kept by MyApplication, which gives each screen that takes it a new, empty list; each id is
     * also kept in photomap under its photo's entry in list.
     */
    private List<String> ids;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the annotated views in
        // it.
        setContentView(R.layout.activity_infoentry);
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        // updateUI and upload replies append to it, the grid's checkbox removes from it, and
        // submit reads its first three entries.
        ids = MyApplication.getIds();
        type=getIntent().getIntExtra("type", -1);
        tvSelect.setText("确认");
         // Only the id goes into the detail query; updateUI later puts keys "1" to "3" into this
         // same map.
         map=getMap();
        map.put("id", id);
        // Type 2 is read-only: the confirm button is hidden and the detail text cannot take focus.
        if (type==2){
            tvSelect.setVisibility(View.INVISIBLE);
            etEntryinfoDetail.setClickable(false);
            etEntryinfoDetail.setFocusable(false);
            tvTitletwo.setText("活动详情");
        }else {
            tvTitletwo.setText(getResources().getString(R.string.infoentry_title));
            tvSelect.setVisibility(View.VISIBLE);
            llEntryinfoOne.setVisibility(View.GONE);
            llEntryinfoTwo.setVisibility(View.VISIBLE);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Calendar.MONTH counts from zero, hence the +1; month and day are not zero-padded.
        date = new StringBuilder().append(calendar.get(Calendar.YEAR)).append(".").append(calendar.get(Calendar.MONTH) + 1).append(".").append(calendar.get(Calendar.DAY_OF_MONTH));
        minute = calendar.get(Calendar.MINUTE);
        // Only the minute is padded, so 8:05 becomes "8:05" rather than "8:5"; the hour is never
        // padded.
        if (minute < 10) {
            time = new StringBuilder().append(calendar.get(Calendar.HOUR_OF_DAY)).append(":").append("0").append(minute);
        } else {
            time = new StringBuilder().append(calendar.get(Calendar.HOUR_OF_DAY)).append(":").append(minute);
        }
        week = MyUtil.getWeek(calendar.get(Calendar.DAY_OF_WEEK));
        // The reply is routed by handler under thread_queryDetailOfMarketActInfo into updateUI.
        oderAction = new OderAction(Constant.BASE_URL + Constant.QUERYDETAILOFMARKETACTINFO, map, this, R.id.thread_queryDetailOfMarketActInfo);
        oderAction.internet(handler);
        ActivityManager.getActivityManager().pushActivity(this);
        // Creates list and the grid adapter, which updateUI relies on when it edits list.
        initData();
        // Registers for PhotoEvent posts; onDestroy unregisters, so the finished screen receives
        // none.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ActivityManager.getActivityManager().popActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @OnClick({R.id.iv_title_backtwo, R.id.tv_select, R.id.ll_entryinfo_tag3, R.id.ll_visitdetail_result,
            R.id.iv_entryinfo_doneone, R.id.iv_entryinfo_donetwo, R.id.iv_entryinfo_donethree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_backtwo:
                finish();
                break;
            // The first three ids in ids become photoid1 to photoid3 in that order, and a missing
            // index throws and is caught as an empty string. With ids [x, y] the request sends x,
            // y and "".
            case R.id.tv_select:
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
                map.put("detail", "" + etEntryinfoDetail.getText().toString());
                map.put("photoid1", imageIdOne);
                map.put("photoid2", imageIdTwo);
                map.put("photoid3", imageIdThree);
                map.put("id", id);
                oderAction = new OderAction(Constant.BASE_URL +Constant.ADDACTIVITYINFO, map, this, R.id.thread_addActivityInfo);
                oderAction.internet(handler);
                break;
            // Opens the customer list for this record with type 2.
            case R.id.ll_visitdetail_result://客户列表
                intent = new Intent(this, CustomerListActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("type",2);
                startActivity(intent);
                break;
       // Opens the worker list for this record.
       case R.id.ll_entryinfo_tag3://录入工作人员情况
                intent = new Intent(this, WorkerListActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            case R.id.iv_entryinfo_doneone:
                    // A tag is set only by updateUI's view branch for a non-empty photo id, so a
                    // tap on an empty slot does nothing.
                    if (ivEntryinfoDoneone.getTag()!=null) {
                        intent = new Intent(this, BigBitmapActivity.class);
                        intent.putExtra("id", (String) ivEntryinfoDoneone.getTag());
                        startActivity(intent);
                    }
                break;
            case R.id.iv_entryinfo_donetwo:
                    if (ivEntryinfoDonetwo.getTag()!=null) {
                    intent = new Intent(this, BigBitmapActivity.class);
                    intent.putExtra("id", (String) ivEntryinfoDonetwo.getTag());
                    startActivity(intent);
                }
                break;
            case R.id.iv_entryinfo_donethree:
                    if (ivEntryinfoDonethree.getTag()!=null) {
                    intent = new Intent(this, BigBitmapActivity.class);
                    intent.putExtra("id", (String) ivEntryinfoDonethree.getTag());
                    startActivity(intent);
                }
                break;
        }
    }


   /**
    * Shared reply router for every request started here, and for upload replies that the upload
    * handler forwards.
    */
   private Handler handler=new Handler(){


       @Override
       public void dispatchMessage(Message msg) {
           super.dispatchMessage(msg);
           // arg1 carries the resource id passed when the request was made, which selects how
           // msg.obj is parsed.
           if (msg.what == BaseAction.SUCCESS) {
               switch (msg.arg1) {
                   case R.id.thread_removephoto:
                       try {
                           successBean = MyUtil.parseJSON(msg.obj, SuccessBean.class);
                           ToastUtil.show(InfoEntryActivity.this, successBean.getResult().getMessage());
                       } catch (Exception e) {
                           e.printStackTrace();
                       }

                       break;
                   case R.id.thread_queryDetailOfMarketActInfo:
                       try {
                           // A parse failure is only printed, leaving execiseDetailBean null and
                           // the views unfilled, so upLoad stays blocked.
                           execiseDetailBean = MyUtil.parseJSON(msg.obj, ExeciseDetailBean.class);
                           updateUI(execiseDetailBean);
                       } catch (Exception e) {
                           e.printStackTrace();
                       }
                       break;
                   case R.id.thread_addActivityInfo:
                   case R.id.thread_deleteActPhoto:
                       try {
                           successBean = MyUtil.parseJSON(msg.obj, SuccessBean.class);
                           ToastUtil.show(InfoEntryActivity.this, successBean.getResult().getMessage());
                       } catch (Exception e) {
                           e.printStackTrace();
                       }
                       break;
               }
           } else {
               // Failures show the server's ErrorBean message when one is attached, otherwise a
               // fixed network error text.
               if (msg.obj instanceof ErrorBean) {
                   errorBean = (ErrorBean) msg.obj;
                   ToastUtil.show(InfoEntryActivity.this, errorBean.getMessage());
               } else {
                   ToastUtil.show(InfoEntryActivity.this, "网络异常");
               }
           }
       }
   };
    /**
     * Fills the text views from the reply, then shows up to three photo ids either in the grid
     * (type 1) or in the three fixed image views.
     */
    private void updateUI(ExeciseDetailBean execiseDetailBean) {
        tvEntryinfoNum.setText(execiseDetailBean.getResult().getId());
        tvEntryinfoName.setText(execiseDetailBean.getResult().getName());
        tvEntryinfoStarttime.setText(execiseDetailBean.getResult().getIntime());
        tvEntryinfoEndtime.setText(execiseDetailBean.getResult().getOuttime());
        tvEntryinfoTag1.setText(execiseDetailBean.getResult().getCusnumer());
        tvEntryinfoTag2.setText(execiseDetailBean.getResult().getCusrealnumer());

        tvEntryinfoTag3.setText(execiseDetailBean.getResult().getWorkernumer());
        etEntryinfoDetail.setText(execiseDetailBean.getResult().getDetail());

        //图片展示
        String urlbefore = Constant.BASE_URL + Constant.DOWNLOAD + "?fileid=";
        // Each photo is fetched from the download URL with its id appended, so an id "abc" is read
        // from that prefix followed by "abc".
        String photoid1 = execiseDetailBean.getResult().getPhotoid1();
        String photoid2 = execiseDetailBean.getResult().getPhotoid2();
        String photoid3 = execiseDetailBean.getResult().getPhotoid3();
        if(type==1){
            // Drops the first entry, which in the grid's starting state [a] is the add tag, so
            // loaded photos go in front and the tag is re-added last.
            list.remove(0);
            if(!TextUtil.isEmpty(photoid1)){
              // Example: ids p1 and p3 with an empty second give list [url+p1, url+p3, a], and ids
              // gets p1 then p3.
              list.add(urlbefore+photoid1);
                ids.add(photoid1);
                photomap.put(urlbefore+photoid1,photoid1);
                map.put("1",photoid1);
            }
            if(!TextUtil.isEmpty(photoid2)){
                list.add(urlbefore+photoid2);
                ids.add(photoid2);
                photomap.put(urlbefore+photoid2,photoid2);
                map.put("2",photoid2);
            }
            if(!TextUtil.isEmpty(photoid3)){
                list.add(urlbefore+photoid3);
                ids.add(photoid3);
                photomap.put(urlbefore+photoid3,photoid3);
                map.put("3",photoid3);
            }
            list.add(IMG_ADD_TAG);
            refreshAdapter();
        }else {
            //查看大图  浏览不能删除监听照片
            if (!TextUtil.isEmpty(photoid1)) {
                // Reached for every type except 1, including the default -1; each non-empty id is
                // loaded into its fixed image view and kept as that view's tag for onViewClicked.
                MyApplication.getImageLoeader().displayImage(urlbefore + photoid1, ivEntryinfoDoneone);
                ivEntryinfoDoneone.setTag(photoid1);
            }
            if (!TextUtil.isEmpty(photoid2)) {
                MyApplication.getImageLoeader().displayImage(urlbefore + photoid2, ivEntryinfoDonetwo);
                ivEntryinfoDonetwo.setTag(photoid2);
            }
            if (!TextUtil.isEmpty(photoid3)) {
                MyApplication.getImageLoeader().displayImage(urlbefore + photoid3, ivEntryinfoDonethree);
                ivEntryinfoDonethree.setTag(photoid3);
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick can return no data; nothing changes then.
        if (data == null) {
            System.out.println("data null");
            return;
        }
        if (resultCode == RESULT_OK) {
            // Only gallery picks are handled here; a TACK_PHOTO result is not processed.
            if (requestCode == SELECT_PIC) {
                String path = ImageTool.getImageAbsolutePath(InfoEntryActivity.this, data.getData());
                Log.e("LOG_TAG", path);
                // With four entries the grid already holds three photos, and removeItem does
                // nothing at that size, so the picked image is neither uploaded nor added.
                if (list.size() == IMG_COUNT) {//当无添加按钮时的处理
                    removeItem();
                    refreshAdapter();
                    return;
                }
                  //上传图片
                upLoad(path);
                // The add tag is swapped for the new path and then re-appended: [a] becomes [p,
                // a], and [p1, p2, a] becomes [p1, p2, p3, a], which fills the grid.
                removeItem();
                list.add(path);
                list.add(IMG_ADD_TAG);//结构: [+ + +add]
                refreshAdapter();
            }
        }
    }
    private void upLoad(String path){
        // Without the loaded record there is no id to send, so the photo is not uploaded; callers
        // still add the path to list, where it gets no id.
        if (execiseDetailBean == null || execiseDetailBean.getResult() == null) {
            ToastUtil.show(this, "活动信息未加载，请稍后重试");
            return;
        }
        File file = new File(path);
        long fileSize = file.length();
        // 1024 * 500 is 512000 bytes; a larger file is sent as the compressed copy from
        // getSmallBitmap, and an empty result aborts the upload.
        if (fileSize > 1024 * 500) {
            String newPath = ImageTool.getSmallBitmap(path);
            if (TextUtil.isEmpty(newPath)) {
                ToastUtil.show(this, "图片格式错误");
                return;
            }
            // Only the file sent changes; key below stays the original path, which is the form
            // held in list.
            file = new File(newPath);
        }
        HashMap<String,Object> params = new HashMap<>();
        params.put("JSESSIONID", MyApplication.getJsessionid());
        // The upload form carries the session id, a fixed directory, the file with its name, a
        // fixed JPEG type and the record id.
        params.put("dir", "/upload/2017-09-14");
        params.put("file", file);
        params.put("name", file.getName());
        params.put("type", "image/jpeg");
        params.put("lastModifiedDate", "");
        params.put("size", "");
        params.put("id",execiseDetailBean.getResult().getId());
        // The returned id is appended to ids in upload completion order, and recorded against its
        // path while that photo is still in the grid.
        final String key = path;
        Handler uploadHandler = new Handler() {
            @Override
            public void dispatchMessage(Message msg) {
                if (msg.what == BaseAction.SUCCESS && msg.arg1 == R.id.thread_updatephoto) {
                    ImageBean bean = (ImageBean) msg.obj;
                    // A photo removed from the grid before its upload returns fails list.contains,
                    // so its id is neither recorded nor submitted.
                    if (bean != null && bean.getResult() != null && list.contains(key)) {
                        photomap.put(key, bean.getResult().getId());
                        ids.add(bean.getResult().getId());
                    }
                } else {
                    // Failures and any other reply go to the shared handler, which shows the error
                    // toast.
                    handler.dispatchMessage(msg);
                }
            }
        };
        // The request runs through ImageAction and replies to uploadHandler under
        // thread_updatephoto.
        new ImageAction().upLoadFile(Constant.BASE_URL + Constant.UPDATEPHOTO, params,uploadHandler,R.id.thread_updatephoto,this);

    }

    private void initData() {
        // An existing list is kept, so a second call does not lose entries.
        if (list == null) {
            list = new ArrayList<>();
            list.add(IMG_ADD_TAG);
        }
        adapter = new GVAdapter();
        gdEntryinfo.setAdapter(adapter);
        gdEntryinfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (null == headConDialog) {
                    headConDialog = new HeadConDialog(InfoEntryActivity.this, R.style.dialog);
                }
                // Both camera and storage permission are required before any cell reacts;
                // otherwise both are requested with code 4, and this tap is not acted on.
                if(MyUtil.hasPermision(InfoEntryActivity.this,Manifest.permission.CAMERA)&& MyUtil.hasPermision(InfoEntryActivity.this,Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    if (list.get(position).equals(IMG_ADD_TAG)) {
                        // Fewer than four entries means fewer than three photos, so the source
                        // dialog opens; otherwise a limit message is shown.
                        if (list.size() < IMG_COUNT) {
                            headConDialog.show();
                        } else {
                            ToastUtil.show(InfoEntryActivity.this, "最多只能上传3张照片");
                        }
                    } else {
                        // A photo cell opens the large view with its list entry, either a local
                        // path or a download URL.
                        Intent intent = new Intent(InfoEntryActivity.this, BigBitmapActivity.class);
                        intent.putExtra("path", list.get(position));
                        startActivity(intent);
                    }
                }else {
                    //授权
                    PermissionUtils.getInstanc().requesPermissions(InfoEntryActivity.this,permissionHandler,4, Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            }
        });
        refreshAdapter();
    }

    /**
     * Drops the last entry, the add tag, except when list is empty or holds exactly four entries:
     * [p1, a] becomes [p1], and [p1, p2, p3, a] is left as is.
     */
    private void removeItem() {
        if (list.size() != IMG_COUNT) {
            if (list.size() != 0) {
                list.remove(list.size() - 1);
            }
        }
    }

    /**
     * Creates list or the adapter only if missing, then asks the grid to rebind.
     */
    private void refreshAdapter() {
        if (list == null) {
            list = new ArrayList<>();
        }
        if (adapter == null) {
            adapter = new GVAdapter();
        }
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onEventMainThread(PhotoEvent photoEvent) {
        String path = photoEvent.getPath();
        if (!TextUtil.isEmpty(path)) {
            //上传图片
            upLoad(path);
            // Here the upload starts before the capacity check, so with four entries the photo is
            // uploaded but never added to list, and its upload reply records no id.
            if (list.size() == IMG_COUNT) {//当无添加按钮时的处理
                removeItem();
                refreshAdapter();
                return;
            }
            // The same swap as in onActivityResult: the add tag is replaced by the path and then
            // appended again.
            removeItem();
            list.add(path);
            list.add(IMG_ADD_TAG);//结构: [+ + +add]
            refreshAdapter();
        } else {
            // Type 1 opens the camera by its intent action string with extra type 2 under
            // TACK_PHOTO; any other type opens the gallery under SELECT_PIC, whose result
            // onActivityResult handles.
            if (photoEvent.getType() == 1) {
                //拍照
                Intent intent = new Intent("com.peldeza.finance.camera.CameraAction");
                intent.putExtra("type", 2);
                startActivityForResult(intent, TACK_PHOTO);

            } else {
                //相册
                Intent intentFromGallery = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intentFromGallery.setType("image/*"); // 设置选择的类型为图片
                startActivityForResult(intentFromGallery, SELECT_PIC);
            }
        }
    }

    /**
     * Grid adapter that reads list directly; getItem and getItemId take no part in lookup.
     */
    private class GVAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // At most three cells are shown, so a fourth entry, the add tag after three photos,
            // stays hidden.
            if (list.size() > 3) {
                return 3;
            }
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;

            // View-holder reuse: a recycled cell keeps its ViewHolder in its tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(getApplication()).inflate(R.layout.griditem_assign, parent, false);
                holder = new ViewHolder();
                holder.imageView = convertView.findViewById(R.id.main_gridView_item_photo);
                holder.checkBox = convertView.findViewById(R.id.main_gridView_item_cb);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The parent must be a MyGridView; while it is measuring, the cell is returned
            // unbound, so no image is loaded.
            if (((MyGridView) parent).isOnMeasure) {
                return convertView;
            }

            // The add cell shows the upload icon and hides the checkbox, so it cannot be removed.
            if (IMG_ADD_TAG.equals(list.get(position))) {
                holder.checkBox.setVisibility(View.GONE);
                holder.imageView.setImageResource(R.mipmap.upload);
            } else {
                // Entries starting with "http" are server photos loaded by URL; others are local
                // files shown as thumbnails.
                if (list.get(position).startsWith("http")) {
                    holder.checkBox.setVisibility(View.VISIBLE);
                    MyApplication.getImageLoeader().displayImage(list.get(position), holder.imageView);
                } else {
                    holder.checkBox.setVisibility(View.VISIBLE);
                    holder.imageView.setImageBitmap(ImageTool.createImageThumbnail(list.get(position)));
                }
            }
            // The id recorded for this photo's path is removed, if its upload has returned one;
            // the add tag has no checkbox, so it is never removed here.
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String removedId = photomap.remove(list.get(position));
                    if (removedId != null) {
                        ids.remove(removedId);
                    }
                    // position is the one bound to this cell; refreshAdapter rebinds every cell,
                    // so later taps use the shifted positions.
                    list.remove(position);
                    refreshAdapter();
                }
            });
            return convertView;
        }

        private class ViewHolder {
            ImageView imageView;
            CheckBox checkBox;
        }
    }
    /**
     * 权限请求回调
     */
    private Handler permissionHandler = new Handler(){
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            int  which = msg.arg1;

        }
    };
}
