/*
 * Binds the apps list to rows and flips one package's membership in disabledPackages on each
 * switch tap. Both apps and disabledPackages are public, so the owning screen replaces or reads
 * them directly. After a flip the adapter rebinds every row and notifies selectionListener, if one
 * is set, so the owner can react to the new set.
 */
package applist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.signallab.lib.utils.model.AppInfo;
import com.syravel.freevpn.vpnproxymaster.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A row per app: icon, name and a switch. The switch moves the package into or out of
 * disabledPackages, the set AppListActivity owns and saves.
 */
public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppHolder> {

    public interface SelectionListener {
        void onSelectionChanged();
    }

    public final Context context;
    public final SwipeRetryListener retryListener;
    public List<AppInfo> apps = new ArrayList<>();
    /**
     * A package in this set shows the off switch and absence means on, so an empty set shows every
     * app as on.
     */
    public Set<String> disabledPackages = new HashSet<>();
    public SelectionListener selectionListener;

    public AppListAdapter(Context context, SwipeRetryListener retryListener) {
        this.context = context;
        this.retryListener = retryListener;
    }

    @Override
    public AppHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppHolder(LayoutInflater.from(context).inflate(R.layout.item_app, parent, false));
    }

    @Override
    public void onBindViewHolder(AppHolder holder, int position) {
        final AppInfo info = apps.get(position);
        holder.icon.setImageDrawable(info.getIcon());
        holder.name.setText(info.getAppName());
        holder.toggle.setImageResource(disabledPackages.contains(info.getPackageName())
                ? R.drawable.img_notification_switch_off : R.drawable.img_notification_switch_on);
        // Set again on every bind because holders are recycled; it captures this row's AppInfo,
        // not the position.
        holder.toggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String packageName = info.getPackageName();
                // remove returns false when the package was absent, so one call toggles it: a
                // present package is removed, an absent one is added.
                if (!disabledPackages.remove(packageName)) {
                    disabledPackages.add(packageName);
                }
                // Rebinds all rows so the tapped switch picks up its new drawable.
                notifyDataSetChanged();
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public static class AppHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final ImageView toggle;

        AppHolder(View view) {
            super(view);
            // item_app must provide these three ids, or the fields are null and binding throws.
            icon = view.findViewById(R.id.app_icon);
            name = view.findViewById(R.id.app_name);
            toggle = view.findViewById(R.id.app_switch);
        }
    }
}
