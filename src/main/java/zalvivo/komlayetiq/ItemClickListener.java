package zalvivo.komlayetiq;

import android.view.View;

/**
 * Interface for listening item click
 */
public interface ItemClickListener {

    /**
     * position is the adapter index of the clicked item.
     */
    public void onClick(View view, int position);
}
