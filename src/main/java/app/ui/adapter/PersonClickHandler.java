/*
 * Opens a detail screen for one person when a people row is tapped. It reads the listener from the
 * holder's adapter and requires it to be a DanhSachTheoDoiSucKhoeFragment.PersonClickCallback. It
 * then uses that callback's fragment to start SucKhoeNguoiThanActivity, with the person serialized
 * to JSON under KEY_NGUOI_THAN_OBJECT.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.telviren.innovation.covid19vnpt.model.dto.SucKhoeNguoiThanObject;
import com.telviren.innovation.covid19vnpt.ui.follow.DanhSachTheoDoiSucKhoeFragment;
import com.telviren.innovation.covid19vnpt.ui.follow.SucKhoeNguoiThanActivity;

public class PersonClickHandler implements View.OnClickListener {

    public final PeopleAdapter.PersonViewHolder holder;

    public final SucKhoeNguoiThanObject person;

    public final int position;

    public PersonClickHandler(PeopleAdapter.PersonViewHolder holder, SucKhoeNguoiThanObject person, int position) {
        this.holder = holder;
        this.person = person;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        PeopleAdapter.OnPersonClickListener listener = holder.adapter.listener;
        // With no listener the tap does nothing; a listener of any other type makes the cast throw
        // ClassCastException.
        if (listener != null) {
            SucKhoeNguoiThanObject selected = person;
            DanhSachTheoDoiSucKhoeFragment.PersonClickCallback callback = (DanhSachTheoDoiSucKhoeFragment.PersonClickCallback) listener;
            // open the health details of the selected person
            Intent intent = new Intent(callback.fragment.getActivity(), SucKhoeNguoiThanActivity.class);
            intent.putExtra("KEY_NGUOI_THAN_OBJECT", new Gson().toJson(selected));
            callback.fragment.startActivity(intent);
        }
    }
}
