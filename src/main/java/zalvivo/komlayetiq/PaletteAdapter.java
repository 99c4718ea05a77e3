/*
 * Binds a list of PaletteColor entries to round colour swatches and applies the tapped colour to
 * the theme preview. The background of each swatch is a LayerDrawable, and its cir_color layer is
 * recoloured with the entry's hex value. Row 0 instead shows the current AppConfig.them_color_sel.
 * A tap sends the colour to QuizUtils._th2 on AppConfig.view2. For rows other than 0, a tap also
 * stores the colour in them_color_sel and shows AppConfig.save_view, so view2 and save_view must
 * be set before any tap.
 */
package zalvivo.komlayetiq;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

public class PaletteAdapter extends RecyclerView.Adapter<PaletteAdapter.PaletteViewHolder>
{

    public static List<PaletteColor> data;
    Context context;

    public PaletteAdapter(@NonNull List<PaletteColor> data)
    {
        // data is static, so building a new adapter replaces the list seen by every existing
        // instance.
        this.data = data;
    }

    @Override
    public PaletteViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hor_item, parent, false);
        return new PaletteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PaletteViewHolder holder, int position)
    {
        final PaletteColor pl = data.get(position);

        // A hex string that does not parse, or a background that is not the expected layered
        // shape, is ignored here, and the swatch keeps its layout colour.
        try
        {

            RelativeLayout rr = (RelativeLayout) holder.getCircleView();
            LayerDrawable layer = (LayerDrawable) (rr.getBackground());
            GradientDrawable shape = (GradientDrawable) layer.findDrawableByLayerId(R.id.cir_color);
            shape.setColor(Color.parseColor(pl.getHex()));
        } catch (Exception e)
        {

        }

        // Row 0 paints over the entry colour set above with the current theme colour.
        if (position == 0)
        {
            try
            {
                RelativeLayout rr = (RelativeLayout) holder.getCircleView();
                LayerDrawable layer = (LayerDrawable) (rr.getBackground());
                GradientDrawable shape = (GradientDrawable) layer.findDrawableByLayerId(R.id.cir_color);
                shape.setColor(Color.parseColor(AppConfig.them_color_sel));
            } catch (Exception e)
            {

            }


          }


        holder.circleView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                final Context context = view.getContext();
                {
                    // Row 0 only previews the current colour again. It does not change
                    // them_color_sel and does not show the save view.
                    if (position == 0)
                    {
                        int x = Color.parseColor(AppConfig.them_color_sel);
                        QuizUtils._th2(AppConfig.view2, x, x);
                    } else
                    {

                        QuizUtils._th2(AppConfig.view2, Color.parseColor(data.get(position).getHex()), Color.parseColor(data.get(position).getHex()));

                        AppConfig.save_view.setVisibility(View.VISIBLE);

                        // The entry's hex string is stored as it is, so it must be a form that
                        // Color.parseColor accepts when MenuAdapter or row 0 reads it later.
                        AppConfig.them_color_sel = data.get(position).getHex();

                    }


                }

            }

        });


    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class PaletteViewHolder extends RecyclerView.ViewHolder{

        private TextView titleTextView;
        private TextView subtitleTextView;
        private RelativeLayout circleView;

        public PaletteViewHolder(View ii)
        {
            super(ii);
            // Only circleView is looked up, and the click listener and the swatch colouring both
            // depend on it.
            circleView = ii.findViewById(R.id.circleView);

        }

        public TextView getTitleTextView() {
            return titleTextView;
        }

        public TextView getSubtitleTextView() {
            return subtitleTextView;
        }

        public View getCircleView() {
            return circleView;
        }
    }
}
