/*
 * Shows the conversations of one category in a RecyclerView. onCreate binds views with ButterKnife
 * and titles the toolbar with the category name from the intent. It then parses a JSON asset into
 * Conversation objects, each holding its ConversationLine entries, and adds id -1 placeholders
 * before running a ConversationsLoadedCallback. The toolbar's home item hides the keyboard and
 * goes back.
 */
package com.elnomex.russianpharsebook.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import model.Conversation;
import model.ConversationLine;

import com.learnspanish.offline.translator.R;
import com.elnomex.russianpharsebook.adapter.SimpleConversationAdapter;

import utils.AssetUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SimpleConversationsActivity extends AppCompatActivity
{
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    public String categoryName;
    public ArrayList<Conversation> conversations = new ArrayList<>();
    public SimpleConversationAdapter adapter;

    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_simple_conversation);
        ButterKnife.bind(this);
        // The extra is keyed by the category_name string resource, and a missing extra leaves
        // categoryName null.
        categoryName = getIntent().getStringExtra(getString(R.string.category_name));
        // Vertical is the default orientation.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setTitle(categoryName);
        try
        {
            String json = AssetUtils.readAssetFile(this, getString(R.string.json_file));
            JSONObject obj = new JSONObject(json);
            // Because the field is reassigned here, a parse error partway through leaves it
            // holding only the conversations built so far.
            conversations = new ArrayList<>();
            JSONArray conversationArray = obj.getJSONArray("Conversations");
            for (int i = 0; i < conversationArray.length(); i++)
            {
                JSONObject conversationJson = conversationArray.getJSONObject(i);
                Conversation conversation = new Conversation();
                conversation.id = conversationJson.getInt("_id");
                conversation.english =  conversationJson.getString("english");
                conversation.lines = new ArrayList<>();
                // Keys must match the asset exactly, including the "converstionList" spelling. Any
                // missing key throws a JSONException, which is caught at the end of onCreate.
                JSONArray lineArray = conversationJson.getJSONArray("converstionList");
                for (int j = 0; j < lineArray.length(); j++)
                {
                    JSONObject lineJson = lineArray.getJSONObject(j);
                    ConversationLine line = new ConversationLine();
                    line.id = lineJson.getInt("_id");
                    line.categoryId = lineJson.getInt("category_id");
                    line.english =lineJson.getString("english");
                    line.pinyin =lineJson.getString("pinyin");
                    line.spanish =lineJson.getString("spanish");
                    line.voice = lineJson.getString("voice");
                    conversation.lines.add(line);
                }
                conversations.add(conversation);
            }
            if (conversations.size() > 0)
            {
                // every fifth position gets a placeholder entry with id -1
                for(int i = 0; i < conversations.size(); i++)
                {
                    // The loop re-reads size on each pass, so inserted placeholders lengthen the
                    // walk, and inserting at i pushes the real conversation there to i+1. With
                    // four conversations, i stops at 3 and (i+1) never reaches 5, so nothing is
                    // inserted. With five, i = 4 qualifies.
                    if ((i + 1) % 5 == 0) {
                        Conversation placeholder = new Conversation();
                        placeholder.id = -1;
                        // Whether an earlier placeholder is found here depends on
                        // Conversation.equals.
                        if (!conversations.contains(placeholder)) {
                            conversations.add(i, placeholder);
                        }
                    }
                }
                // onCreate already runs on the UI thread, so runOnUiThread executes the callback
                // at once rather than posting it.
                runOnUiThread(new ConversationsLoadedCallback(this));
            }
        } catch (Exception e)
        {
            // Any read or parse failure is only logged, and the activity stays open without the
            // load callback having run.
            e.printStackTrace();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu)
    {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        // menu_search is reported as handled with no action, and every other item goes to the
        // superclass.
        if (id == android.R.id.home)
        {
            AssetUtils.hideKeyboard(this);
            onBackPressed();
        } else if (id == R.id.menu_search)
        {
            // consumed without further action
        } else
        {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
