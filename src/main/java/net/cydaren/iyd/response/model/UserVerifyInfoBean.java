/*
 * Wraps a response whose ResultBean holds binding and identity verification values as longs, a
 * bank description string and an untyped remark. Callers get the nested bean through getResult and
 * read its fields directly.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

public class UserVerifyInfoBean extends ResponseBean implements Serializable{

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable{

        private long binding_frequency;
        private long is_binding;
        /**
         * Typed as Object, so a caller must check its runtime type before use; Java serialization
         * of the outer bean fails if the value is not Serializable.
         */
        private Object remark;
        private String bank_describe;
        /**
         * A primitive long read as stored; an unset value reads 0.
         */
        private long identity_is_verify;

        public long getBinding_frequency() {
            return binding_frequency;
        }

        public void setBinding_frequency(long binding_frequency) {
            this.binding_frequency = binding_frequency;
        }

        public long getIs_binding() {
            return is_binding;
        }

        public void setIs_binding(long is_binding) {
            this.is_binding = is_binding;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public String getBank_describe() {
            return bank_describe;
        }

        public void setBank_describe(String bank_describe) {
            this.bank_describe = bank_describe;
        }

        public long getIdentity_is_verify() {
            return identity_is_verify;
        }

        public void setIdentity_is_verify(long identity_is_verify) {
            this.identity_is_verify = identity_is_verify;
        }
    }
}
