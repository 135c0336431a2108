/*
 * Hosts one FragmentChat and reuses it across launches. Each start helper builds chat arguments
 * with FragmentChat.buildArgsWithItem or buildArgsWithUser. The item variants set
 * FLAG_ACTIVITY_REORDER_TO_FRONT, so a running ChatActivity is brought forward and receives the
 * new extras in onNewIntent. onNewIntent pushes those extras into the existing fragment instead of
 * creating a new one.
 */
package vc.k908.drabetro.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import vc.k908.drabetro.di.AccessTokenComponent;
import vc.k908.drabetro.data.api.entities.ApiItem;
import vc.k908.drabetro.data.api.entities.ApiUser;
import vc.k908.drabetro.ui.BaseActivity;
import vc.k908.drabetro.ui.fragments.FragmentChat;

public class ChatActivity extends BaseActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        showFragment();
    }

    @Override
    protected Object createPresenter(AccessTokenComponent accessTokenComponent)
    {
        return null;
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);

        setChatArguments(intent);
    }

    private void setChatArguments(Intent intent)
    {
        // The cast relies on showFragment having placed a FragmentChat in android.R.id.content.
        FragmentChat chat = (FragmentChat) getSupportFragmentManager().findFragmentById(android.R.id.content);
        Bundle args = intent.getExtras();
        chat.updateArguments(args);
    }

    protected void showFragment()
    {
        if (getSupportFragmentManager().findFragmentById(android.R.id.content) == null)
        {
            FragmentChat chat = FragmentChat.newInstance(getIntent().getExtras());
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(android.R.id.content, chat)
                    .commit();
        }
    }

    public static void startChat(Context context, ApiUser recipient)
    {
        // Only the user id is used here: the recipient is reloaded through ApiUser.loadById and
        // passed with a null item.
        startChatForUserIdWithItem(context, recipient.userId, null);
    }

    public static void startChatWithItem(Context context, ApiUser recipient, ApiItem item)
    {
        Intent intent = new Intent(context, ChatActivity.class);
        // Uses the given recipient object as it is, whereas the id-based variants load the
        // recipient with ApiUser.loadById.
        intent.putExtras(FragmentChat.buildArgsWithItem(item, recipient));
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    public static void startChatForUserIdWithItem(Context context, long recipientUserId, ApiItem item)
    {
        ApiUser recipient = ApiUser.loadById(recipientUserId);

        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtras(FragmentChat.buildArgsWithItem(item, recipient));
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    public static void startChatForUserId(Context context, long recipientUserId)
    {
        // Builds user-only arguments and, unlike the item variants, sets no REORDER_TO_FRONT flag.
        ApiUser recipient = ApiUser.loadById(recipientUserId);

        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtras(FragmentChat.buildArgsWithUser(recipient));
        context.startActivity(intent);
    }
}
