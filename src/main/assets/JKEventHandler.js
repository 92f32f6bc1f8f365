// Bridge between a web page and the app. The page calls
//   JKEventHandler.callNativeFunction(methodName, params, callback)
// which hands {methodName, params, callBackID} as JSON to the app's SKYJsInterface; the app answers
// with javascript:JKEventHandler.callBack(callBackID, result), which runs the page's callback once.
(function () {
    if (window.JKEventHandler) {
        return;
    }
    var callbacks = {};
    var seq = 0;
    window.JKEventHandler = {
        callNativeFunction: function (methodName, params, callback) {
            var callBackID = '';
            if (typeof callback === 'function') {
                seq += 1;
                callBackID = 'cb_' + seq + '_' + new Date().getTime();
                callbacks[callBackID] = callback;
            }
            window.SKYJsInterface.callNativeFunction(JSON.stringify({
                methodName: methodName,
                params: params || {},
                callBackID: callBackID
            }));
        },
        callBack: function (callBackID, result) {
            var callback = callbacks[callBackID];
            if (!callback) {
                return;
            }
            delete callbacks[callBackID];
            var value = result;
            try {
                value = JSON.parse(result);
            } catch (e) {
                // results such as {'flag':'ok'} are no JSON: the page gets the text
            }
            callback(value);
        }
    };
})();
