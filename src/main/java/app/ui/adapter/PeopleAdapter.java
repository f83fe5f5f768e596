/*
 * Lists SucKhoeNguoiThanObject entries in a RecyclerView, one name per row. Each bind hands the
 * item and its position to PersonViewHolder.updateData, which sets the name and attaches a fresh
 * PersonClickHandler to the row container. That handler reads the listener back through the
 * holder's adapter field. The items, context and listener fields are read at bind or click time
 * rather than copied.
 */
package app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telviren.innovation.covid19vnpt.model.dto.SucKhoeNguoiThanObject;
import com.telviren.innovation.ncovi.R;

import java.util.List;

public class PeopleAdapter extends RecyclerView.Adapter {
    public List<SucKhoeNguoiThanObject> items;
    public Context context;
    public PeopleAdapter.OnPersonClickListener listener;

    public PeopleAdapter(Context context, List<SucKhoeNguoiThanObject> items, PeopleAdapter.OnPersonClickListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows.
        return items != null ? items.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the layout params declared on the layout's root element are not
        // applied to the row.
        return new PeopleAdapter.PersonViewHolder(View.inflate(context, R.layout.item_people, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final PeopleAdapter.PersonViewHolder personViewHolder = (PeopleAdapter.PersonViewHolder) holder;
        try {
            // Only a null or empty list is guarded here; any other exception, such as a position
            // out of range, is printed and the row stays as it was.
            if (items == null || items.isEmpty()) {
                return;
            }
            personViewHolder.updateData(items.get(position), position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Has no methods; PersonClickHandler casts it to a concrete callback type to act on clicks.
     */
    public interface OnPersonClickListener {
    }

    public class PersonViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public RelativeLayout container;
        // the adapter that created this holder
        public final PeopleAdapter adapter = PeopleAdapter.this;

        public PersonViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.txtName);
            container = itemView.findViewById(R.id.rlMain);
        }

        public void updateData(SucKhoeNguoiThanObject item, int position) {
            try {
                nameText.setText(item.getName());
                // A new handler is made on each bind and captures this item and position, so a
                // recycled holder does not click through to the item it showed earlier.
                container.setOnClickListener(new PersonClickHandler(this, item, position));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
