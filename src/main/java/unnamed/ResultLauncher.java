package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * A registered activity-result launcher (the built app's ActivityResultLauncher): launch starts
 * the contract's request, and the screen hands the answer for requestCode back through deliver.
 */
public class ResultLauncher {
    public final Activity activity;
    /** The contract (a RequestOptions kind) that makes the request and reads the answer. */
    public final Object contract;
    public final ResultCallback callback;
    public final int requestCode;

    public ResultLauncher(Activity activity, Object contract, ResultCallback callback, int requestCode) {
        this.activity = activity;
        this.contract = contract;
        this.callback = callback;
        this.requestCode = requestCode;
    }

    public void launch(Object input) {
        switch (((RequestOptions) this.contract).kind) {
            case 5:
                // An activity started for its result: the input is its intent.
                this.activity.startActivityForResult((Intent) input, this.requestCode);
                return;
            case 2:
                // Several documents of the given media types.
                this.activity.startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE)
                        .setType("*/*").putExtra(Intent.EXTRA_MIME_TYPES, (String[]) input).putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true),
                        this.requestCode);
                return;
            case 3:
                // One document of the given media type (the input, e.g. "*/*").
                this.activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
                        .setType((String) input), this.requestCode);
                return;
            case 4:
                // One runtime permission; AppUtils.onRequestPermissionsResult brings the answer back.
                this.activity.requestPermissions(new String[]{(String) input}, this.requestCode);
                return;
            default:
                throw new UnsupportedOperationException("gap");
        }
    }

    /** The built app's short name for launch. */
    public void a(Object input) {
        launch(input);
    }

    public void deliver(int resultCode, Intent data) {
        switch (((RequestOptions) this.contract).kind) {
            case 5:
                // The callback gets the answer's intent (an empty one when it sent none), or null
                // when the user backed out.
                this.callback.onResult(resultCode == Activity.RESULT_OK ? (data != null ? data : new Intent()) : null);
                return;
            case 2: {
                // The picked documents as a list of Uri; none when the picker was closed.
                java.util.ArrayList<android.net.Uri> uris = new java.util.ArrayList<>();
                if (resultCode == Activity.RESULT_OK && data != null) {
                    android.content.ClipData clip = data.getClipData();
                    if (clip != null) {
                        for (int i = 0; i < clip.getItemCount(); i++) {
                            uris.add(clip.getItemAt(i).getUri());
                        }
                    } else if (data.getData() != null) {
                        uris.add(data.getData());
                    }
                }
                this.callback.onResult(uris);
                return;
            }
            case 3:
                // The picked document's Uri, or null when the picker was closed.
                this.callback.onResult(resultCode == Activity.RESULT_OK && data != null ? data.getData() : null);
                return;
            case 4:
                // Whether the permission was granted.
                this.callback.onResult(resultCode == Activity.RESULT_OK);
                return;
            default:
                throw new UnsupportedOperationException("gap");
        }
    }
}
