// Stand-in for the Smooch chat SDK's conversation screen (io.smooch.ui).
package io.smooch.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** A plain chat screen built in code: the messages sent so far, a text box and a send button. */
public class ConversationActivity extends Activity {

    /** The conversation, kept for the life of the process. */
    private static final List<String> messages = new ArrayList<>();

    public static void show(Context context) {
        Intent intent = new Intent(context, ConversationActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Conversation");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        TextView conversation = new TextView(this);
        conversation.setText(transcript());
        ScrollView scroll = new ScrollView(this);
        scroll.addView(conversation);
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        EditText input = new EditText(this);
        input.setHint("Type a message");
        root.addView(input);
        Button send = new Button(this);
        send.setText("Send");
        send.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (!text.isEmpty()) {
                // Messages only join this in-process list and are never sent, so no reply ever
                // comes, unlike the Smooch screen, which sends them to the Smooch conversation.
                messages.add(text);
                conversation.setText(transcript());
                input.setText("");
            }
        });
        root.addView(send);
        setContentView(root);
    }

    private static String transcript() {
        return String.join("\n", messages);
    }
}
