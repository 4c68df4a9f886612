/*
 * Builds a list of question titles and answers from the problem_array string resource once in
 * initViews. It shows them in a RecyclerView where tapping a title toggles that item's selected
 * flag. Selection is stored in each ProblemValue rather than in the views, and every toggle
 * triggers a full rebind. During the rebind, a selected row turns its title blue and shows its
 * content, while any other row gets a black title with the content hidden. Several items can be
 * open at once.
 */
package com.solraro.borrowloan.view.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solraro.borrowloan.R;
import com.solraro.borrowloan.model.ProblemValue;
import com.solraro.borrowloan.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ProblemActivity extends BaseActivity
{

    private LinearLayout back_lt;

    private RecyclerView problemView;

    private LinearLayoutManager linearLayoutManager;

    private List<ProblemValue> problemValues = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getIntentData()
    {
        super.getIntentData();
    }

    @Override
    protected void findViews(Bundle savedInstanceState)
    {
        super.findViews(savedInstanceState);
        setContentView(R.layout.problems_layout);
        back_lt = (LinearLayout) findViewById(R.id.back);
        problemView = (RecyclerView) findViewById(R.id.bank_recyclerview);
        linearLayoutManager = new LinearLayoutManager(mBaseActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        problemView.setLayoutManager(linearLayoutManager);
        // contentAdapter is declared further down, but as a field initializer it is assigned
        // during construction, so it is not null here.
        problemView.setAdapter(contentAdapter);
    }

    @Override
    protected void initViews()
    {
        super.initViews();
        // Appends to problemValues without clearing it first.
        createProblemList();
    }

    @Override
    protected void addListeners()
    {
        super.addListeners();
        back_lt.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
    }

    @Override
    protected void requestOnCreate()
    {
        super.requestOnCreate();

    }

    private void createProblemList()
    {
        // The array alternates title and content entries
        String[] problems = mBaseActivity.getResources().getStringArray(R.array.problem_array);
        // Here i takes the values 1, 3, …, 73, giving 37 items that read indices 0 through 73. The
        // array therefore needs at least 74 entries or this throws ArrayIndexOutOfBoundsException,
        // and any entries past index 73 are ignored.
        for (int i = 1; i <= 73; i += 2)
        {
            ProblemValue problemValue = new ProblemValue();
            problemValue.setTitle(problems[i - 1]);
            problemValue.setContent(problems[i]);
            // Every item starts collapsed.
            problemValue.setSelected(false);
            problemValues.add(problemValue);
        }
    }

    private class ContentAdapter extends RecyclerView.Adapter
    {
        private final int POSITION_CONTENT = 0;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads)
        {
            // The default implementation forwards to the two-argument onBindViewHolder, so payload
            // updates get a full bind.
            super.onBindViewHolder(holder, position, payloads);
        }

        @Override
        public int getItemViewType(int position)
        {
            return POSITION_CONTENT;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            if (viewType == POSITION_CONTENT)
            {
                View v = mBaseActivity.getLayoutInflater().inflate(R.layout.problems_item_layout, parent, false);
                return new ContentViewHolder(v);
            }
            return null;

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
        {
            if (holder instanceof ContentViewHolder)
            {
                ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
                final ProblemValue problemValue = problemValues.get(position);
                contentViewHolder.title_tv.setText(problemValue.getTitle());
                contentViewHolder.content_tv.setText(problemValue.getContent());
                // Reset on each bind so a recycled row toggles the item it currently shows.
                contentViewHolder.title_lt.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        if (problemValue.isSelected())
                        {
                            problemValue.setSelected(false);
                        } else
                        {
                            problemValue.setSelected(true);
                        }
                        // Rebinding every row redraws the clicked one in its new state; the other
                        // items' flags are untouched.
                        contentAdapter.notifyDataSetChanged();
                    }
                });
                // Both branches set colour and visibility so a recycled row never keeps the
                // previous item's expanded look.
                if (problemValue.isSelected())
                {
                    contentViewHolder.title_tv.setTextColor(Color.parseColor("#1f90e6"));
                    contentViewHolder.title_content_lt.setVisibility(View.VISIBLE);
                } else
                {
                    contentViewHolder.title_tv.setTextColor(Color.parseColor("#000000"));
                    contentViewHolder.title_content_lt.setVisibility(View.GONE);
                }

            }
        }

        @Override
        public int getItemCount()
        {
            return problemValues.size();
        }
    }

    private ContentAdapter contentAdapter = new ContentAdapter();

    private class ContentViewHolder extends RecyclerView.ViewHolder
    {

        TextView title_tv;

        TextView content_tv;

        LinearLayout title_lt;

        LinearLayout title_content_lt;

        View filterView;

        /**
         * Looks up the row's views once, so each bind only sets text, colour and visibility.
         */
        private ContentViewHolder(View itemView)
        {
            super(itemView);
            title_tv = (TextView) itemView.findViewById(R.id.title_tv);
            content_tv = (TextView) itemView.findViewById(R.id.content_tv);
            title_content_lt = (LinearLayout) itemView.findViewById(R.id.title_content_lt);
            filterView = itemView.findViewById(R.id.filter_line);
            title_lt = (LinearLayout) itemView.findViewById(R.id.title_lt);
        }
    }
}
