/*
 * Loads up to 100 quiz rows for the category named by the "category" extra from the LeanCloud
 * class crazy_cmy into mList, then shows them one at a time. initData fills the list in the
 * background. onComplete shows the first row, or a "no questions" message when none came back. The
 * show-answer button reveals the hidden answer. The continue button steps index forward and wraps
 * to the start, and showQuestion hides the answer again for each new row.
 */
package com.bellaza.crazydialect.me.aty;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import cn.leancloud.LCObject;
import cn.leancloud.LCQuery;

import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.base.BaseAty;
import com.hjq.toast.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Riddles and quizzes of the "category" extra from the LeanCloud class crazy_cmy: the question and its
 * tips, the answer on request, then the next question.
 */
public class CmyAty extends BaseAty {

    private TextView tvTips, tvMm, tvAnswer;
    private ProgressBar progressBar;
    private List<LCObject> mList = new ArrayList<>();
    /**
     * Position of the shown row in mList. It stays in 0..size-1 because the continue handler wraps
     * it with a modulo.
     */
    private int index = 0;

    @Override
    protected int setLayout() {
        return R.layout.activity_cmy_aty;
    }

    @Override
    protected void initView() {
        Toolbar toolbar = fvbi(R.id.toolbar);
        toolbar.setTitle(getIntent().getStringExtra("category"));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvTips = fvbi(R.id.tvTips);
        tvMm = fvbi(R.id.tvMm);
        tvAnswer = fvbi(R.id.tvAnswer);
        progressBar = fvbi(R.id.progressBar);
        fvbi(R.id.tvShowAnswer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvAnswer.setVisibility(View.VISIBLE);
            }
        });
        fvbi(R.id.stvContinue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The size check keeps the modulo from dividing by zero before any rows have
                // loaded. With 3 rows, index 2 becomes (2 + 1) % 3 = 0.
                if (mList.size() > 0) {
                    index = (index + 1) % mList.size();
                    showQuestion();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // progressBar is assigned in initView, so this relies on initView having run first.
        progressBar.setVisibility(View.VISIBLE);
        LCQuery<LCObject> query = new LCQuery<>("crazy_cmy");
        query.whereEqualTo("category", getIntent().getStringExtra("category"));
        query.limit(100);
        query.findInBackground().subscribe(new Observer<List<LCObject>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(List<LCObject> avObjects) {
                // Rows are only collected here. Nothing is shown until onComplete, when the whole
                // result has arrived.
                mList.addAll(avObjects);
            }

            @Override
            public void onError(Throwable e) {
                progressBar.setVisibility(View.GONE);
                ToastUtils.show("加载失败，请稍后重试！");
            }

            @Override
            public void onComplete() {
                progressBar.setVisibility(View.GONE);
                if (mList.size() > 0) {
                    showQuestion();
                } else {
                    tvMm.setText("暂无题目");
                }
            }
        });
    }

    private void showQuestion() {
        LCObject question = mList.get(index);
        tvMm.setText(question.getString("question"));
        tvTips.setText("提示：" + question.getString("tips"));
        tvAnswer.setText("答案：" + question.getString("answer"));
        // The answer is hidden again on every new question, so it shows only after the button is
        // pressed.
        tvAnswer.setVisibility(View.GONE);
    }
}
