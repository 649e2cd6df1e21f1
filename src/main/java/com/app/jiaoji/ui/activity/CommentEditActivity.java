/*
 * Lets the user rate an order and write a comment, then sends both through saveComment. Blank text
 * stops with a toast before any request is made. On success it hides the progress dialog, posts
 * RefreshOrderListEvent so order lists can reload, and closes. On error it shows the server's
 * message and stays open for another try.
 */
package com.app.jiaoji.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import com.app.jiaoji.App;
import com.app.jiaoji.R;
import com.app.jiaoji.bean.BaseData;
import com.app.jiaoji.event.RefreshOrderListEvent;
import com.app.jiaoji.net.JRequest;
import com.app.jiaoji.net.RetrofitCallback;
import com.app.jiaoji.ui.activity.base.BaseActivity;
import com.app.jiaoji.utils.BusUtils;
import com.app.jiaoji.utils.StringUtils;

import retrofit2.Response;

/**
 * Comments on an order (extras orderId, commentType): a rating and a text.
 */
public class CommentEditActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_edit;
    }

    @Override
    protected void initView() {
        setTitle("评价");
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // Trimming first means text made only of spaces counts as empty.
        String content = ((EditText) findViewById(R.id.et_content)).getText().toString().trim();
        if (StringUtils.checkStrIsNull(content)) {
            Toast.makeText(this, "请填写评价内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // getRating returns a float, and the cast drops the fraction, so 3.5 stars sends 3.
        int rating = (int) ((RatingBar) findViewById(R.id.rb_rating)).getRating();
        showPdialog();
        JRequest.getJiaojiApi().saveComment(getIntent().getStringExtra("orderId"),
                getIntent().getIntExtra("commentType", 1), rating, content)
                .enqueue(new RetrofitCallback<BaseData>() {
                    @Override
                    public void onSuccess(Response<BaseData> response) {
                        dismissPdialog();
                        BusUtils.post(new RefreshOrderListEvent());
                        finish();
                    }

                    @Override
                    public void onError(String message) {
                        dismissPdialog();
                        Toast.makeText(App.getContext(), message, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
