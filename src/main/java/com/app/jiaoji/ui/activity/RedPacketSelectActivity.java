/*
 * Shows the red packets that can be used on an order and returns the user's choice to the screen
 * that opened it. initView builds the adapter and header. initData then reads the chosen coupon id
 * and the order object from the launching intent and loads page 1. Each later page comes from the
 * adapter's load-more callback, which bumps page and calls getRedPacketList again, so page,
 * redPacketList and calOrderData are the state these steps share. Tapping the header returns
 * result 120 with no packet, and tapping a usable packet returns 120 with the packet attached.
 */
package com.app.jiaoji.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Toast;

import butterknife.BindView;

import com.app.jiaoji.App;
import com.app.jiaoji.R;
import com.app.jiaoji.bean.BaseData;
import com.app.jiaoji.bean.order.CalOrderData;
import com.app.jiaoji.bean.redPacket.RedPacketData;
import com.app.jiaoji.net.APIException;
import com.app.jiaoji.net.JRequest;
import com.app.jiaoji.ui.activity.base.BaseActivity;
import com.app.jiaoji.ui.adapter.RedPacketAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RedPacketSelectActivity extends BaseActivity implements BaseQuickAdapter.OnRecyclerViewItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private RedPacketAdapter redPacketAdapter;
    /**
     * Backing list handed to the adapter in initView. A page-1 response replaces its contents in
     * place, so the adapter keeps the same list object.
     */
    private List<RedPacketData> redPacketList = new ArrayList<>();
    /**
     * One-based page number sent to the server. initData resets it to 1, and onLoadMoreRequested
     * increments it before each further request.
     */
    private int page = 1;
    /**
     * Id of the packet the caller already chose, or null when there is none. It marks the matching
     * row and decides whether the header checkbox starts ticked.
     */
    private String couponId;
    private CalOrderData calOrderData;
    private View headView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_red_packet;
    }

    @Override
    protected void initView() {
        setTitle("使用红包");
        redPacketAdapter = new RedPacketAdapter(redPacketList);
        redPacketAdapter.setLoadingView(getLayoutInflater().inflate(R.layout.layout_loading_more, (ViewGroup) rvList.getParent(), false));
        redPacketAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_empty_red_packet, (ViewGroup) rvList.getParent(), false));
        // Inflated with a null parent, so it is not in the list yet. onNext adds it to the adapter
        // only after page 1 succeeds.
        headView = getLayoutInflater().inflate(R.layout.header_red_packet, null);
        redPacketAdapter.setHasCb(true);
        redPacketAdapter.setOnRecyclerViewItemClickListener(this);
        redPacketAdapter.setOnLoadMoreListener(this);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(redPacketAdapter);
        // The page size of 20 matches the limit sent in getRedPacketList and the >= 20 test in
        // onNext.
        redPacketAdapter.openLoadMore(20, true);
        headViewClickListener();
        initData();
    }

    public void headViewClickListener() {
        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                Intent data = new Intent();
                // Result 120 with an empty intent lets the caller tell "no packet" apart from a
                // pick, which carries a redPacketData extra.
                setResult(120, data);
                finish();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    private void initData() {
        Intent intent = getIntent();
        couponId = intent.getStringExtra("couponId");
        calOrderData = (CalOrderData) intent.getSerializableExtra("calOrderData");
        //默认选择不使用红包
        if (couponId == null) {
            // The header box is ticked only when no coupon id came in. When an id is present, the
            // matching row is marked instead while the list loads.
            CheckBox checkBox = (CheckBox) headView.findViewById(R.id.cb_select);
            checkBox.setChecked(true);
        }
        this.page = 1;
        getRedPacketList();
    }

    private void getRedPacketList() {

        // Page and limit are written into the order object, which is also the request body, so
        // every request carries the current page.
        calOrderData.page = page;
        calOrderData.limit = 20;
        // Bound to DESTROY so that a response arriving after the screen closes is dropped. The
        // work runs on the io scheduler and the results are delivered on the main thread.
        JRequest.getJiaojiApi()
                .listRedPackets(calOrderData)
                .compose(this.<BaseData<List<RedPacketData>>>bindUntilEvent(ActivityEvent.DESTROY))
                .flatMap(new Func1<BaseData<List<RedPacketData>>, Observable<RedPacketData>>() {
                    @Override
                    public Observable<RedPacketData> call(BaseData<List<RedPacketData>> response) {
                        // A failed response becomes an APIException so that onError can show the
                        // server's description. A success emits each packet on its own so map can
                        // mark it before toList gathers them back into one list.
                        return response.success ? Observable.from(response.data) : Observable.<RedPacketData>error(new APIException(response.stateCode, response.description));
                    }
                })
                .map(new Func1<RedPacketData, RedPacketData>() {
                    @Override
                    public RedPacketData call(RedPacketData data) {
                        try {
                            // If couponId is null, equals gives false. If a packet's id is null,
                            // the call throws and the catch marks it unselected. For example,
                            // couponId "7" selects only the packet whose id is "7".
                            data.isSelect = data.id.equals(couponId);
                        } catch (Exception e) {
                            data.isSelect = false;
                        }
                        return data;
                    }
                })
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<RedPacketData>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only server-reported errors get a toast, and other failures pass
                        // silently. In every case the whole list is emptied and load-more is
                        // closed, even when only a later page failed.
                        if (e instanceof APIException) {
                            Toast.makeText(App.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        redPacketList.clear();
                        redPacketAdapter.notifyDataSetChanged();
                        redPacketAdapter.notifyDataChangedAfterLoadMore(false);
                    }

                    @Override
                    public void onNext(List<RedPacketData> list) {
                        if (page == 1) {
                            // Because the header is added here, a first-page error shows the empty
                            // view without the header.
                            redPacketAdapter.addHeaderView(headView);

                            redPacketList.clear();
                            redPacketList.addAll(list);
                            redPacketAdapter.notifyDataSetChanged();
                        } else {
                            // A full page of 20 keeps load-more open. A shorter page, for example
                            // 13 items, tells the adapter that no further page exists.
                            if (list.size() >= 20) {
                                redPacketAdapter.notifyDataChangedAfterLoadMore(list, true);
                            } else {
                                redPacketAdapter.notifyDataChangedAfterLoadMore(list, false);
                            }
                        }
                    }

                });
    }

    @Override
    public void onItemClick(View view, int position) {
        try {
            // position indexes redPacketList directly. If the index is out of range, the exception
            // is caught below and the tap does nothing.
            RedPacketData redPacketData = this.redPacketList.get(position);
            // Only status 1 picks the packet. A status of null or 0 returns early, and any other
            // value falls through without closing the screen.
            if (redPacketData.useStatus == null || redPacketData.useStatus == 0) {
                return;
            } else if (redPacketData.useStatus == 1) {
                Intent data = new Intent();
                data.putExtra("redPacketData", redPacketData);
                setResult(120, data);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is bumped before the request, so the response lands in the else branch of
        // onNext and is appended.
        page++;
        getRedPacketList();
    }

}
