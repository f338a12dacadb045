package com.lordavel.scenarios.client.andrclient.ui.fragments.web;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordavel.scenarios.client.andrclient.Consts;
import com.lordavel.scenarios.client.andrclient.R;
import com.lordavel.scenarios.client.andrclient.ScenariosApplication;
import com.lordavel.scenarios.client.andrclient.flux.Emitter;
import com.lordavel.scenarios.client.andrclient.flux.IHandler;
import com.lordavel.scenarios.client.andrclient.flux.actions.ChatActions;
import com.lordavel.scenarios.client.andrclient.flux.events.ChatEvents;
import com.lordavel.scenarios.client.andrclient.flux.stores.ChatStore;
import com.lordavel.scenarios.client.andrclient.ui.fragments.RoutedJSFragment;
import com.lordavel.scenarios.client.andrclient.ui.fragments.jsfacade.ChatFacade;
import com.lordavel.scenarios.client.andrclient.utils.Logger;
import com.lordavel.scenarios.common.base.entity.ChatCredentialsDTO;
import com.lordavel.scenarios.common.base.entity.ChatUserDTO;

import java.util.List;

import javax.inject.Inject;

/**
 * A {@link RoutedJSFragment} subclass showing the chat.
 * Activities that contain this fragment must implement the
 * {@link RoutedJSFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 */
public class ChatFragment extends RoutedJSFragment {

    /**
     * Flow: onCreateView shows a loading screen and requests credentials. Their arrival requests
     * user info, which then shows either the no-experts screen or the web chat. A failed server
     * call shows the error screen with retry.
     */
    @Inject
    public Emitter emitter;
    @Inject
    public ChatActions chatActions;
    @Inject
    public ChatStore chatStore;

    /**
     * Both are filled only by the emitter handlers and handed to ChatFacade when the chat is
     * launched.
     */
    private ChatCredentialsDTO chatCredentials = null;
    private List<ChatUserDTO> chatUserInfo = null;

    private RoutedJSFragment.OnFragmentInteractionListener mListener;
    
    public ChatFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection happens here, before onCreateView uses chatActions and onStart registers
        // handlers on emitter.
        super.onCreate(savedInstanceState);
        ((ScenariosApplication) getActivity().getApplication()).getComponent().inject(this);
    }

    /**
     * Store listeners
     */
    private IHandler credentialReceiver = new IHandler() {
        @Override
        public void handle(String key, Object data) {
            ChatFragment.this.chatCredentials = (ChatCredentialsDTO)data;
            // User info is requested only after credentials are stored, so chatCredentials is
            // already set when expertReceiver launches the chat.
            chatActions.getChatUserInfo();
        }
    };
    private IHandler expertReceiver = new IHandler() {
        @Override
        public void handle(String key, Object data) {
            ChatFragment.this.chatUserInfo = (List<ChatUserDTO>)data;
            /** If only one person present (the customer me!) */
            if (ChatFragment.this.chatUserInfo.size() <= 1) {
                // The retry button is shown so the user can reload the list.
                ChatFragment.this.createStateScreen(ChatFragment.this.getView(), "NO EXPERTS", "It would appear that " +
                        "you have no experts to chat with!", false, true, R.drawable.info_icon);
            }
            else {
                /** Launch Web Chat Fragment */
                ChatFragment.this.createChatFragment(ChatFragment.this.getView());
            }
        }
    };

    /** We couldn't connect to our servers */
    private IHandler errorReceiver = new IHandler() {
        @Override
        public void handle(String key, Object data) {
            ChatFragment.this.createStateScreen(ChatFragment.this.getView(), "ERROR CONNECTING", "We couldn't " +
                    "connect you to our servers! Please, make sure you are connected to the internet and try again",
                    false, true, R.drawable.error_icon);
        }
    };

    /** Retry button listener */
    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Retry reruns the whole flow, starting again from the credentials request.
            ChatFragment.this.connectChat(ChatFragment.this.getView());
        }
    };

    /**
     * Handlers are registered only between onStart and onStop, a span in which getView() returns
     * the inflated layout.
     */
    @Override
    public void onStart() {
        super.onStart();

        /** Attach handler to know when we receive the a response from the chat server with the users credentials */
        emitter.on(ChatEvents.CREDENTIALS_RETRIEVED, credentialReceiver);
        emitter.on(ChatEvents.EXPERT_INFO_RETRIEVED, expertReceiver);

        emitter.on(ChatEvents.SERVER_CALL_FAILED, errorReceiver);
    }

    @Override
    public void onStop() {
        super.onStop();

        /** Unwire event handler */
        emitter.off(ChatEvents.CREDENTIALS_RETRIEVED, credentialReceiver);
        // off must receive the same handler instances as on; keeping them in fields guarantees
        // that.
        emitter.off(ChatEvents.EXPERT_INFO_RETRIEVED, expertReceiver);

        emitter.off(ChatEvents.SERVER_CALL_FAILED, errorReceiver);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /** Log chat fragment as having been accessed */
        Logger.getInstance().LogEvent(Consts.LOGTAG, "Scenarios ChatFragment");

        // The inflated view is passed on explicitly because getView() still returns null until
        // onCreateView returns.
        View v = inflater.inflate(R.layout.fragment_chat, container,  false);

        Button retryButton = (Button) v.findViewById(R.id.retryButton);
        retryButton.setOnClickListener(retryListener);

        /** Connect chat */
        this.connectChat(v);

        return v;
    }

    /**
     * Connects to the server to retrieve chat credentials and expert information
     * @param v - Fragment View
     */
    private void connectChat(View v) {
        /** Build loading screen */
        createStateScreen(v, "LOADING CHAT INFORMATION...", "Please, wait while we load your chat information!", true,
                false);

        /** Connect to the server */
        chatActions.getChatCredentials();
    }

    /**
     * Fills in the state screen texts
     * @param v - View for element look up
     * @param mainText - Main title text
     * @param subText - Sub text
     */
    private void createStateScreen(View v, String mainText, String subText) {

        /** Fill in main text */
        TextView mainTextView = (TextView)v.findViewById(R.id.mainTextView);
        mainTextView.setText(mainText);

        /** Fill in sub-text */
        TextView subTextView = (TextView)v.findViewById(R.id.subTextView);
        subTextView.setText(subText);
    }

    /**
     * Creates Loading Screen
     * @param v - View for element look up
     * @param mainText - Main title text
     * @param subText - Sub text
     * @param displayProgressBar - Whether to display the progress bar/spinner
     * @param displayRetryButton - Whether to display the retry button
     */
    private void createStateScreen(View v, String mainText, String subText, boolean displayProgressBar,
                                   boolean displayRetryButton) {
        this.createStateScreen(v, mainText, subText);

        /** Hide Status image */
        v.findViewById(R.id.statusImage).setVisibility(View.GONE);

        int progressBarVal = (displayProgressBar)? View.VISIBLE: View.GONE;
        int retryButtonVal = (displayRetryButton)? View.VISIBLE: View.GONE;

        /** Display/Hide progress bar */
        v.findViewById(R.id.progressBar).setVisibility(progressBarVal);

        /** Display/Hide retry button */
        v.findViewById(R.id.retryButton).setVisibility(retryButtonVal);
    }

    /**
     * Creates a state screen with a status image
     * @param v - View for element look up
     * @param mainText - Main title text
     * @param subText - Sub text
     * @param displayProgressBar - Whether to display the progress bar/spinner
     * @param displayRetryButton - Whether to display the retry button
     * @param picture - Status image resource
     */
    private void createStateScreen(View v, String mainText, String subText, boolean displayProgressBar,
                                   boolean displayRetryButton, int picture) {
        // Unlike the five-argument overload, this one shows the status image instead of hiding it.
        this.createStateScreen(v, mainText, subText);

        /** Display status image and set picture */
        ImageView statusImageView = (ImageView)v.findViewById(R.id.statusImage);
        statusImageView.setImageResource(picture);
        statusImageView.setVisibility(View.VISIBLE);

        int progressBarVal = (displayProgressBar)? View.VISIBLE: View.GONE;
        int retryButtonVal = (displayRetryButton)? View.VISIBLE: View.GONE;

        /** Display/Hide progress bar */
        v.findViewById(R.id.progressBar).setVisibility(progressBarVal);

        /** Display/Hide retry button */
        v.findViewById(R.id.retryButton).setVisibility(retryButtonVal);
    }


    /**
     * Creates Chat Fragment
     * @param v - View to look up elements on
     */
    private void createChatFragment(View v) {

        /** Clear/hide current screen */
        v.findViewById(R.id.mainTextView).setVisibility(View.GONE);
        v.findViewById(R.id.subTextView).setVisibility(View.GONE);
        v.findViewById(R.id.progressBar).setVisibility(View.GONE);
        v.findViewById(R.id.statusImage).setVisibility(View.GONE);
        v.findViewById(R.id.retryButton).setVisibility(View.GONE);

        /** Launch web view to process chat UI */
        WebView wv = (WebView)v.findViewById(R.id.webView);

        /** Expose content */
        wv.setVisibility(View.VISIBLE);

        /** Make webview pay attention to our WebViewClient implementation */
        ScnWebViewClient webclient = new ScnWebViewClient(this);
        // The client keeps a reference to this fragment.
        wv.setWebViewClient(webclient);

        /** Log JS console messages */
        ScnWebChromeClient chromeClient = new ScnWebChromeClient();
        wv.setWebChromeClient(chromeClient);

        /** Enhance web settings */
        WebSettings wsets = wv.getSettings();
        // Page script needs JavaScript enabled to call the AppAction interface.
        wsets.setJavaScriptEnabled(true);
        wsets.setAppCacheEnabled(true);

        // setWebContentsDebuggingEnabled exists only from API 19. It is static and applies to
        // every WebView in the process, so it is turned on for debuggable builds only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        // Exposed to page script as AppAction. It must be added before loadUrl, since interfaces
        // take effect on the next page load. The facade receives the credentials and user list as
        // they are at this moment.
        wv.addJavascriptInterface(new ChatFacade(this, mListener, "Chat", this.chatCredentials, this.chatUserInfo),
                "AppAction");

        Uri templateUri = Uri.parse("file:///android_asset/taskdetail.html");
        wv.loadUrl(templateUri.toString());
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement the listener. A failed cast is rethrown with a
            // message naming the activity.
            mListener = (RoutedJSFragment.OnFragmentInteractionListener) activity;

        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment holds no activity reference after detaching.
        mListener = null;
    }
}
