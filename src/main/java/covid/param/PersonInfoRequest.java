/*
 * Holds one ThongTinCaNhanParam, set through the constructor, in personInfo.
 */
package covid.param;

import com.telviren.innovation.covid19vnpt.model.param.ThongTinCaNhanParam;

public class PersonInfoRequest {

    public ThongTinCaNhanParam personInfo;

    public PersonInfoRequest(ThongTinCaNhanParam personInfo) {
        this.personInfo = personInfo;
    }
}
