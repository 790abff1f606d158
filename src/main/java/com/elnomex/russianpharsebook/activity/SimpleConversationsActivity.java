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

/**
 * Lists the conversations read from the bundled JSON asset for one category, with a placeholder
 * entry after every four real ones.
 */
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
        // The extra key is a string resource, so the sender must use the same resource to set the
        // category name; a missing extra leaves the title null.
        categoryName = getIntent().getStringExtra(getString(R.string.category_name));
        // Vertical is the default orientation.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowHomeEnabled(true);
        ab.setTitle(categoryName);
        try
        {
            // Any read or parse error ends up in the catch below. The list is then left empty, and
            // the adapter callback never runs.
            String str = AssetUtils.readAssetFile(this, getString(R.string.json_file));
            JSONObject obj = new JSONObject(str);
            conversations = new ArrayList<>();
            JSONArray conversationArray = obj.getJSONArray("Conversations");
            for (int i = 0; i < conversationArray.length(); i++)
            {
                JSONObject obj2 = conversationArray.getJSONObject(i);
                Conversation conversation = new Conversation();
                conversation.id = obj2.getInt("_id");
                conversation.english =  obj2.getString("english");
                conversation.lines = new ArrayList<>();
                // The key is spelled "converstionList" in the asset and must match it exactly.
                JSONArray tempArray = obj2.getJSONArray("converstionList");
                for (int j = 0; j < tempArray.length(); j++)
                {
                    JSONObject obj3 = tempArray.getJSONObject(j);
                    ConversationLine word = new ConversationLine();
                    word.id = obj3.getInt("_id");
                    word.categoryId = obj3.getInt("category_id");
                    word.english =obj3.getString("english");
                    word.pinyin =obj3.getString("pinyin");
                    word.spanish =obj3.getString("spanish");
                    word.voice = obj3.getString("voice");
                    conversation.lines.add(word);
                }
                conversations.add(conversation);
            }
            // An empty asset list skips both the placeholder insertion and the UI callback.
            if (conversations.size() > 0)
            {
                // every fifth position gets a placeholder entry with id -1
                for(int i = 0; i < conversations.size(); i++)
                {
                    // The loop bound is re-read after each insert, so inserted entries count as
                    // positions. Ten conversations give placeholders at indices 4 and 9, and the
                    // list ends at 12.
                    if ((i + 1) % 5 == 0) {
                        Conversation adView = new Conversation();
                        adView.id = -1;
                        if (!conversations.contains(adView)) {
                            // Inserting at i moves the real conversation that was there to i + 1.
                            conversations.add(i, adView);
                        }
                    }
                }
                // The adapter is attached through this callback only after the list holds its
                // final entries, placeholders included.
                runOnUiThread(new ConversationsLoadedCallback(this));
            }
        } catch (Exception e)
        {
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

        if (id == android.R.id.home)
        {
            // Called before onBackPressed so any back-press state is prepared first.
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
